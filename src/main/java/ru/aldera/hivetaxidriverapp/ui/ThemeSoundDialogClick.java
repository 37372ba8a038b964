/*
 * Handles a tap on an item of a theme or sound list: it records the index in the shared array and,
 * for sound keys, plays a preview.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.App;

class ThemeSoundDialogClick implements DialogInterface.OnClickListener {
    final FSettingsDrivers drivers;
    final int[] selection;
    final String key;

    ThemeSoundDialogClick(FSettingsDrivers drivers, int[] selection, String key) {
        this.drivers = drivers;
        this.selection = selection;
        this.key = key;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        selection[0] = which;

        // The screen theme key gets no preview; for other keys any playing ringtone is stopped
        // before the one for this index starts.
        if (!"theme_drivers_screen_item".equals(key)) {
            if (drivers.ringtone != null && drivers.ringtone.isPlaying()) drivers.ringtone.stop();
            drivers.ringtone = App.settings.getRingtone(which);
            if (drivers.ringtone != null) drivers.ringtone.play();
        }
    }
}
