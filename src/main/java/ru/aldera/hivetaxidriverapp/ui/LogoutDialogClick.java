/*
 * Logs the driver out by wiping app storage, the app settings and the login screen's saved
 * preferences, then dismisses the dialog and restarts the app.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;
import android.content.Context;
import android.content.SharedPreferences;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

class LogoutDialogClick implements DialogInterface.OnClickListener {
    final FSettingsDrivers drivers;

    LogoutDialogClick(FSettingsDrivers drivers) {
        this.drivers = drivers;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ServiceLocator.getAppStorage().clearAll();

        App.settings.clearPreferences();

        SharedPreferences sPref = ServiceLocator.getContext().getSharedPreferences("loginActivity", Context.MODE_PRIVATE);
        sPref.edit().clear().apply();

        // The activity is fetched before the dialog is dismissed; a fragment no longer attached
        // returns null here, and then the restart is skipped while the data is still wiped.
        ActivityWork activityWork = drivers.getWorkActivity();
        dialog.dismiss();
        if (activityWork != null) {
            activityWork.restartApp();
        }
    }
}
