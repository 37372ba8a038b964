/*
 * Forwards any click on the view it is attached to, whichever view it is, to onKmEditClick of the
 * FRadarEditor passed to the constructor.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

final class EditorKmClickListener implements View.OnClickListener {
    final FRadarEditor editor;

    EditorKmClickListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        this.editor.onKmEditClick();
    }
}
