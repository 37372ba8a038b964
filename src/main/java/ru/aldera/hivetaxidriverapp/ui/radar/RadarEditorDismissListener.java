/*
 * Closes the dialog when its button is pressed and changes no radar settings.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.content.DialogInterface;

class RadarEditorDismissListener implements DialogInterface.OnClickListener {

    final FRadarEditor editor;

    RadarEditorDismissListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Closing is the only action taken here; the editor reference is kept but never read.
        dialogInterface.dismiss();
    }
}
