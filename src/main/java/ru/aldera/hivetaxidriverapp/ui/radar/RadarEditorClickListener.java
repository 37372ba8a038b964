/*
 * Forwards a view click to the editor's onPlusMinusKmClick, passing the clicked view so the editor
 * can tell which button it was.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

final class RadarEditorClickListener implements View.OnClickListener{

    final FRadarEditor editor;

    RadarEditorClickListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.onPlusMinusKmClick(v);
    }
}
