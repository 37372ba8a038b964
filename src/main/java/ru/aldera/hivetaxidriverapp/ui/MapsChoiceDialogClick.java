/*
 * Saves the map choice held in slot 0 of the shared array under the def_maps setting, then asks
 * the settings fragment to refresh its maps display and closes the dialog.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.App;

class MapsChoiceDialogClick implements DialogInterface.OnClickListener {
    final FSettingsDrivers drivers;
    final int[] selection;

    MapsChoiceDialogClick(FSettingsDrivers drivers, int[] selection) {
        this.drivers = drivers;
        this.selection = selection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        App.settings.putIntValue("def_maps", selection[0]);

        drivers.updateMapsValue();

        dialog.dismiss();
    }
}
