/*
 * Stops the ringtone named by a BusStopPlayRingtone event when the countdown set by AppSettings
 * ends, looking it up by index through AppSettings.getRingtone. Ticks do nothing; only onFinish
 * acts.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.media.Ringtone;
import android.os.CountDownTimer;

import ru.aldera.hivetaxidriverapp.bus.BusStopPlayRingtone;

class RingtoneStopTimer extends CountDownTimer {

    private final AppSettings settings;
    private final BusStopPlayRingtone busStopPlayRingtone;

    RingtoneStopTimer(AppSettings settings, long millisInFuture, long countDownInterval, BusStopPlayRingtone busStopPlayRingtone) {
        super(millisInFuture, countDownInterval);
        this.settings = settings;
        this.busStopPlayRingtone = busStopPlayRingtone;
    }

    @Override
    public void onTick(long milliseconds) {
    }

    @Override
    public void onFinish() {
        // Skips a null ringtone from an out-of-range or empty index and one that has already
        // stopped.
        Ringtone ringtone = settings.getRingtone(busStopPlayRingtone.key);
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
    }
}
