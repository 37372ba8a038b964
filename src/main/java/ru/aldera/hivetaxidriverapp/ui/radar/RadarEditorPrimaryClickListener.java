/*
 * Forwards a view click to the editor's onPlusMinusKmClick, passing the view so the editor can
 * tell which button fired.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

final class RadarEditorPrimaryClickListener implements View.OnClickListener{

    final FRadarEditor editor;

    RadarEditorPrimaryClickListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.onPlusMinusKmClick(v);
    }
}
