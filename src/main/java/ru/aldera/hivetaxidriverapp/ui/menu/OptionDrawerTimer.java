/*
 * Runs a countdown that does nothing on its ticks; only when the start time has elapsed does it
 * post a BusUpdateOptionDrawer event on the shared App.bus for any subscribers.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.os.CountDownTimer;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOptionDrawer;

class OptionDrawerTimer extends CountDownTimer {
    final FOptionDrawer drawer ;

    OptionDrawerTimer(FOptionDrawer drawer, long startTime, long interval) {
        super(startTime, interval);
        this.drawer = drawer;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        // post event so the option drawer refreshes itself
        App.bus.post(new BusUpdateOptionDrawer());
    }
}
