/*
 * Applies a picked theme or sound setting: it stores the index from the shared array under the
 * given key, stops any preview ringtone, reloads sounds and recreates the work activity so the
 * change takes effect.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

class ThemeApplyDialogClick implements DialogInterface.OnClickListener {
    final FSettingsDrivers drivers;
    final int[] selection;
    final String key;

    ThemeApplyDialogClick(FSettingsDrivers drivers, int[] selection, String key) {
        this.drivers = drivers;
        this.selection = selection;
        this.key = key;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 means nothing was picked; then the stored value, the automatic theme included, is
        // kept and the preview is left as it is.
        if (selection[0] != -1) {
            App.settings.putIntValue(key, selection[0]);

            if (drivers.ringtone != null && drivers.ringtone.isPlaying())
                drivers.ringtone.stop();

            if ("theme_drivers_screen_item".equals(key)) {
                // For the screen theme, item 2 means automatic: auto switching is turned on, the
                // next check is scheduled and the screen item is set to 0 in daytime or 1
                // otherwise; any other item turns auto switching off.
                if (App.settings.getThemeScreenItem() == 2) {
                    App.settings.setAutoScreenEnabled(true);
                    App.settings.scheduleThemeCheck();
                    App.settings.setThemeScreenItem((App.settings.isDayTime()) ? 0 : 1);
                } else
                    App.settings.setAutoScreenEnabled(false);
            }
        }

        // Sounds are reloaded and the activity recreated even when nothing was picked.
        ServiceLocator.getSoundPlayer().reloadSounds();

        ActivityWork activityWork = drivers.getWorkActivity();
        if (activityWork != null)
            activityWork.recreate();
    }
}
