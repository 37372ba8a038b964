/*
 * Runs on the UI thread once per AlarmConfirmationRefreshTask tick and refreshes the countdown
 * through the task's confirmation object.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

class AlarmConfirmationRefreshRunnable implements Runnable {
    final AlarmConfirmationRefreshTask task;

    AlarmConfirmationRefreshRunnable(AlarmConfirmationRefreshTask alarmConfirmationRefreshTask) {
        this.task = alarmConfirmationRefreshTask;
    }

    @Override
    public void run() {
        // If refreshTimer became null after this runnable was queued, the tick is dropped.
        if (this.task.confirmation.refreshTimer != null) {
            task.confirmation.updateCountdown();
        }
    }
}
