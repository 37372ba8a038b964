/*
 * Runs on the UI thread once per TaxiRefreshTask tick and calls FOrderWorkTaxi.refreshViews.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

class TaxiRefreshRunnable implements Runnable {
    final TaxiRefreshTask task;

    TaxiRefreshRunnable(TaxiRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A timer nulled after queueing makes this tick do nothing.
        if (this.task.fragment.timer != null) {
            task.fragment.refreshViews();
        }
    }
}
