/*
 * Resets a theme or sound setting by storing -1 under the given key, stops any preview ringtone,
 * reloads sounds and recreates the work activity.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

class ThemeResetDialogClick implements DialogInterface.OnClickListener {
    final FSettingsDrivers drivers;
    final String key;

    ThemeResetDialogClick(FSettingsDrivers drivers, String key) {
        this.drivers = drivers;
        this.key = key;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (drivers.ringtone != null && drivers.ringtone.isPlaying()) drivers.ringtone.stop();

        App.settings.putIntValue(key, -1);

        // Resetting the screen theme also switches to automatic mode: auto is enabled, a check is
        // scheduled and the screen item becomes 0 by day or 1 otherwise.
        if ("theme_drivers_screen_item".equals(key)) {
            App.settings.setAutoScreenEnabled(true);
            App.settings.scheduleThemeCheck();
            App.settings.setThemeScreenItem(App.settings.isDayTime() ? 0 : 1);
        }

        ServiceLocator.getSoundPlayer().reloadSounds();

        ActivityWork activityWork = drivers.getWorkActivity();
        if (activityWork != null) {
            activityWork.recreate();
        }
    }
}
