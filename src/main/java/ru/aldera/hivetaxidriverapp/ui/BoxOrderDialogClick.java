/*
 * Saves the box-order flag from the index held in the shared array, asks the settings fragment to
 * refresh its display and closes the dialog.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.App;

class BoxOrderDialogClick implements DialogInterface.OnClickListener {
    final FSettingsDrivers drivers;
    final int[] selection;

    BoxOrderDialogClick(FSettingsDrivers drivers, int[] selection) {
        this.drivers = drivers;
        this.selection = selection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 stores true and any other index stores false.
        App.settings.putBooleanValue("is_show_box_order", selection[0] == 0);

        drivers.updateBoxOrderValue();

        dialog.dismiss();
    }
}
