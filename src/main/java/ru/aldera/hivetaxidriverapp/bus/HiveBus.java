/*
 * Otto event bus that accepts posts from any thread but delivers each event on the Android main
 * thread. A post made on the main thread dispatches at once, and any other post is queued to the
 * main looper.
 */
package ru.aldera.hivetaxidriverapp.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class HiveBus extends Bus {

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public HiveBus() {
        // ANY turns off Otto's own thread check, because post() moves delivery onto the main
        // thread itself.
        super(ThreadEnforcer.ANY);
    }

    // Events posted from other threads are re-posted on the main thread
    @Override
    public void post(final Object o) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(o);
        } else {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    // HiveBus.super reaches Otto's post directly, so the queued event does not
                    // loop back into this override.
                    HiveBus.super.post(o);
                }
            });
        }
    }
}
