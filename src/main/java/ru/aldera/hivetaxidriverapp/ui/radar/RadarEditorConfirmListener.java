package ru.aldera.hivetaxidriverapp.ui.radar;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.order.RadarState;

class RadarEditorConfirmListener implements DialogInterface.OnClickListener {

    final FRadarEditor editor;

    final RadarState item;

    RadarEditorConfirmListener(FRadarEditor editor, RadarState item) {
        this.editor = editor;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Removes the target at editor.modificationIndex, then saves the whole state before returning
        // to the radar screen.
        item.targets.remove(editor.modificationIndex);
        editor.settingsStore.saveSettings(item);
        editor.getWorkActivity().showRadar();
    }
}
