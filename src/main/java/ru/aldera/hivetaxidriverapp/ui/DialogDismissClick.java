/*
 * Dismisses the dialog when its button is pressed and leaves every stored setting unchanged;
 * unlike cancel(), dismiss does not run a cancel listener.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

class DialogDismissClick implements DialogInterface.OnClickListener {
    final FSettingsDrivers drivers;

    DialogDismissClick(FSettingsDrivers drivers) {
        this.drivers = drivers;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
