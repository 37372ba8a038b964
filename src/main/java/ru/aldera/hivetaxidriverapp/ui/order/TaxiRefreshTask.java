/*
 * Runs on the java.util.Timer background thread and posts each tick to the UI thread as a
 * TaxiRefreshRunnable, which refreshes the views.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.app.Activity;

import java.util.TimerTask;

class TaxiRefreshTask extends TimerTask {
    final FOrderWorkTaxi fragment;

    TaxiRefreshTask(FOrderWorkTaxi fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = this.fragment.getActivity();
        // A null Activity means no UI thread to post to, so the tick is dropped.
        if (activity != null) {
            activity.runOnUiThread(new TaxiRefreshRunnable(this));
        }
    }
}
