/*
 * Forwards any click on the view it is attached to, whichever view it is, to onEditNameClick of
 * the FRadarEditor passed to the constructor.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

final class EditorNameClickListener implements View.OnClickListener {
    final FRadarEditor editor;

    EditorNameClickListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        this.editor.onEditNameClick();
    }
}
