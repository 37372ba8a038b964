/*
 * Hands touches on the seek bar to the editor and returns its answer, which tells Android whether
 * the touch was consumed.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.MotionEvent;
import android.view.View;

final class RadarEditorTouchListener implements View.OnTouchListener{

    final FRadarEditor editor;

    RadarEditorTouchListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return editor.onSeekBarTouch(v, event);
    }
}
