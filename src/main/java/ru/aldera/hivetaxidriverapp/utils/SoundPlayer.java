/*
 * Plays order sounds by index 0 to 7, preferring a user-chosen ringtone from AppSettings and
 * otherwise a built-in raw sound loaded into a SoundPool. loadSounds builds the pool and loads
 * only the built-in sounds whose ringtone key is unset. playSound picks the ringtone key for the
 * index and posts BusStopPlayRingtone so AppSettings stops that ringtone after a delay. Without a
 * ringtone it falls back to playSoundAsync, which runs PlaySoundTask on a new thread. Only one
 * ringtone is tracked in currentRingtone, and it is stopped before another starts.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.media.AudioManager;
import android.media.Ringtone;
import android.media.SoundPool;
import android.os.CountDownTimer;
import android.util.Log;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusStopPlayRingtone;
import ru.aldera.hivetaxidriverapp.order.RadarState;
import ru.onlinetaxicity.driver.R;

public class SoundPlayer {
    SoundPool soundPool;
    private CountDownTimer stopTimer;
    /**
     * Holds values returned by SoundPool.load, indexed like soundResIds; -1 means that sound was
     * not loaded.
     */
    int[] streamIds = {-1,-1,-1,-1,-1,-1,-1,-1};
    int[] soundResIds = { R.raw.beep, R.raw.confirm, R.raw.offer1,
            R.raw.offer2, R.raw.work_order, R.raw.change_call, R.raw.pre_order, R.raw.alert_status
    };
    /**
     * 0 means no pool stream is known to be playing; stopSound resets it.
     */
    int playingStreamId = 0;
    private int soundCounter = 0;
    private Ringtone currentRingtone;

    public void playSound(int n, boolean isImmediately) {
        // Index 6 plays only while "enabled_pre_order" is true (its default); every other index
        // passes.
        if (App.settings.getBooleanValue("enabled_pre_order") || n != 6) {
            RadarState r = ServiceLocator.getDriverStore().settings.loadSettings();
            ConfigValues cv = r.getActive();
            // With the radar on and its active config inactive, the new-order sound at index 0 is
            // suppressed.
            if (r.radarEnabled && !cv.active && n == 0) {
                return;
            }
            try {
                if (currentRingtone != null && currentRingtone.isPlaying()) {
                    currentRingtone.stop();
                }
                int idRingtone = -1;
                // Only indices 0, 2, 3 and 6 have ringtone keys; the others stay -1 and use the
                // built-in sound.
                switch (n) {
                    case 0:
                        idRingtone = App.settings.getIntValue("got_new_order");
                        break;
                    case 2:
                        idRingtone = App.settings.getIntValue("order_offer1");
                        break;
                    case 3:
                        idRingtone = App.settings.getIntValue("order_offer2");
                        break;
                    case 6:
                        idRingtone = App.settings.getIntValue("pre_order");
                        break;
                }

                if (idRingtone != -1) {
                    currentRingtone = App.settings.getRingtone(idRingtone);
                    Ringtone toPlay = currentRingtone;
                    // The event makes AppSettings restart its 5000 ms timer that stops this
                    // ringtone.
                    App.bus.post(new BusStopPlayRingtone(idRingtone));
                    if (toPlay != null)
                        toPlay.play();
                } else {
                    playSoundAsync(n, isImmediately);
                }
            } catch (Exception e) {
                Log.e("test", "sound play crash", e);
            }

        }
    }

    public void playSoundAsync(int n, boolean shouldRepeat) {
        Log.e("testplay", "ids.length=" + streamIds.length + " n=" + n);
        // Indices outside streamIds are ignored.
        if (n >= 0 && n < streamIds.length) {
            Log.e("testplay", "sound=" + n);


            new Thread(new PlaySoundTask(this, n, shouldRepeat)).start();
        }
    }

    public void stopSound(int n) {
        if (currentRingtone != null && currentRingtone.isPlaying()) {
            currentRingtone.stop();
        }
        if (playingStreamId != 0) {
            soundPool.stop(playingStreamId);
        }
        playingStreamId = 0;
    }

    /**
     * Releasing first frees the old pool, and reloading picks up ringtone keys changed since the
     * last load.
     */
    public void reloadSounds() {
        if (soundPool != null)
            release();
        loadSounds();
    }

    /**
     * Expects soundPool to be non-null; a second call without loadSounds in between throws.
     */
    public void release() {
        soundPool.release();
        soundPool = null;
        if (stopTimer != null) {
            stopTimer.cancel();
        }
    }

    public void loadSounds() {
        // Up to 10 simultaneous streams on the alarm stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_ALARM, 0);
        soundPool.setOnLoadCompleteListener(new LoadLogListener(this));
        int id = -1;
        int count = streamIds.length;
        for (int i = 0; i < count; i++) {
            switch (i) {
                case 0:
                    id = App.settings.getIntValue("got_new_order");
                    break;
                case 2:
                    id = App.settings.getIntValue("order_offer1");
                    break;
                case 3:
                    id = App.settings.getIntValue("order_offer2");
                    break;
                case 6:
                    id = App.settings.getIntValue("pre_order");
                    break;
                default:
                    id = -1;

            }

            Log.d("sondtest", "key=" + id);
            // built-in sounds are loaded only where no ringtone is chosen
            if (id == -1) {
                // E.g. with "order_offer1" unset, index 2 loads R.raw.offer1; with it set, index 2
                // stays -1 and plays the ringtone instead.
                streamIds[i] = soundPool.load(App.instance, soundResIds[i], 1);
            } else {
                streamIds[i] = -1;
            }

        }
    }
}
