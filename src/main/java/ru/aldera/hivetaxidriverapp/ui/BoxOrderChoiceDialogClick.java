/*
 * Records which item of a single-choice dialog is checked by writing its index into slot 0 of a
 * shared array, where a later button listener can read it.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

class BoxOrderChoiceDialogClick implements DialogInterface.OnClickListener {
    final FSettingsDrivers drivers;
    final int[] selection;

    BoxOrderChoiceDialogClick(FSettingsDrivers drivers, int[] selection) {
        this.drivers = drivers;
        this.selection = selection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        selection[0] = which;
    }
}
