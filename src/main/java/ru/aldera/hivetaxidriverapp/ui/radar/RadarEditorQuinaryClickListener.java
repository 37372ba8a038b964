/*
 * Forwards any click on the attached view to the editor's onCostSwitcherClick; the clicked view
 * itself is not passed on.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

final class RadarEditorQuinaryClickListener implements View.OnClickListener{

    final FRadarEditor editor;

    RadarEditorQuinaryClickListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.onCostSwitcherClick();
    }
}
