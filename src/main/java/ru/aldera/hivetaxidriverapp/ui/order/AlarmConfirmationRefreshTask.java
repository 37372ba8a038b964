/*
 * Runs on the java.util.Timer background thread and passes each tick to the UI thread as an
 * AlarmConfirmationRefreshRunnable, which performs the countdown update.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.app.Activity;

import java.util.TimerTask;

class AlarmConfirmationRefreshTask extends TimerTask {
    final FOrderAlarmConfirmation confirmation;

    AlarmConfirmationRefreshTask(FOrderAlarmConfirmation confirmation) {
        this.confirmation = confirmation;
    }

    @Override
    public void run() {
        Activity activity = this.confirmation.getActivity();
        // With no Activity attached, there is no UI thread to post to, so the tick is dropped
        // silently.
        if (activity != null) {
            activity.runOnUiThread(new AlarmConfirmationRefreshRunnable(this));
        }
    }
}
