/*
 * Runs on the java.util.Timer background thread and posts each tick to the UI thread as a
 * MapRefreshRunnable, which performs the order-state update.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.app.Activity;

import java.util.TimerTask;

class MapRefreshTask extends TimerTask {
    final FOrderWorkMap fragment;

    MapRefreshTask(FOrderWorkMap fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = this.fragment.getActivity();
        // A null Activity means no UI thread to post to, so the tick is dropped.
        if (activity != null) {
            activity.runOnUiThread(new MapRefreshRunnable(this));
        }
    }
}
