/*
 * Forwards any click on the attached view to the editor's onKmSwitcherClick; the clicked view
 * itself is not passed on.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

final class RadarEditorQuaternaryClickListener implements View.OnClickListener{

    final FRadarEditor editor;

    RadarEditorQuaternaryClickListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.onKmSwitcherClick();
    }
}
