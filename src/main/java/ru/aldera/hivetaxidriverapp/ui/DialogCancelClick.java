/*
 * Closes the dialog on a button press without writing any setting, so a pick held in a shared
 * selection array is left unsaved.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

class DialogCancelClick implements DialogInterface.OnClickListener {
    final FSettingsDrivers drivers;

    DialogCancelClick(FSettingsDrivers drivers) {
        this.drivers = drivers;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
