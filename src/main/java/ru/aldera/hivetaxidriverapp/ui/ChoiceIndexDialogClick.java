/*
 * Stores the index of the item just tapped in a single-choice list into slot 0 of a shared array;
 * it does not dismiss the dialog.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

class ChoiceIndexDialogClick implements DialogInterface.OnClickListener {
    final FSettingsDrivers drivers;
    final int[] selection;

    ChoiceIndexDialogClick(FSettingsDrivers drivers, int[] selection) {
        this.drivers = drivers;
        this.selection = selection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        selection[0] = which;
    }
}
