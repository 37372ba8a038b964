/*
 * Mirrors seek bar movement into the editor's km text field, rounded down to a multiple of one
 * hundred.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.widget.SeekBar;

class RadarEditorSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final FRadarEditor editor;

    RadarEditorSeekBarListener(FRadarEditor editor) {
        this.editor = editor;
    }

    /**
     * For example, progress 257 gives 2.57, which truncates to 2 and is shown as 200.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // round the progress down to whole hundreds
        editor.editorKmEditText.setText(String.valueOf((int)(progress/100.)*100));
    }

    /**
     * Only progress changes update the text, so drag start and stop need no action.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
