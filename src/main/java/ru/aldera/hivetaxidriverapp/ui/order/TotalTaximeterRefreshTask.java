/*
 * Runs on the java.util.Timer background thread and posts each tick to the UI thread as a
 * TotalTaximeterRefreshRunnable, which updates the total view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.app.Activity;

import java.util.TimerTask;

class TotalTaximeterRefreshTask extends TimerTask {
    final FTaximeterTotal totalTaximeter;

    TotalTaximeterRefreshTask(FTaximeterTotal totalTaximeter) {
        this.totalTaximeter = totalTaximeter;
    }

    @Override
    public void run() {
        Activity activity = this.totalTaximeter.getActivity();
        // With no Activity attached, there is no UI thread to post to, so the tick is dropped
        // silently.
        if (activity != null) {
            activity.runOnUiThread(new TotalTaximeterRefreshRunnable(this));
        }
    }
}
