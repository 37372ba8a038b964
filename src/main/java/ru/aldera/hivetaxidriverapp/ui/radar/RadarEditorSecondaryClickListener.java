/*
 * Forwards a view click to the editor's onPlusMinusCostClick, passing the view so the editor can
 * tell which button fired.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

final class RadarEditorSecondaryClickListener implements View.OnClickListener{

    final FRadarEditor editor;

    RadarEditorSecondaryClickListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.onPlusMinusCostClick(v);
    }
}
