/*
 * Rechecks the day or night theme when its countdown ends, while auto screen mode is on. When
 * logged in and the stored theme item disagrees with isDayTime, it stores 0 for day or 1 for night
 * and posts BusRecreate. It then calls scheduleThemeCheck, so checks repeat every 15 s until auto
 * mode is turned off.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.os.CountDownTimer;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusRecreate;

class ThemeSwitchTimer extends CountDownTimer {
    private final AppSettings settings;

    ThemeSwitchTimer(AppSettings settings, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.settings = settings;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        if (settings.isAutoScreenEnabled()) {

            if(ServiceLocator.getAppStorage().isLoggedIn()) {
                if (settings.isDayTime() && settings.getThemeScreenItem() != 0) {
                    settings.setThemeScreenItem(0);
                    App.bus.post(new BusRecreate());
                } else if (!settings.isDayTime() && settings.getThemeScreenItem() == 0) {
                    settings.setThemeScreenItem(1);
                    App.bus.post(new BusRecreate());
                }
            }

            settings.scheduleThemeCheck();
        }
    }
}
