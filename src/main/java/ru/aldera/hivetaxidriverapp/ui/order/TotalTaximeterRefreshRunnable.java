/*
 * Runs on the UI thread once per TotalTaximeterRefreshTask tick and calls
 * FTaximeterTotal.updateView.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

class TotalTaximeterRefreshRunnable implements Runnable {
    final TotalTaximeterRefreshTask task;

    TotalTaximeterRefreshRunnable(TotalTaximeterRefreshTask fTaximeterTotal) {
        this.task = fTaximeterTotal;
    }

    @Override
    public void run() {
        // If refreshTimer became null after this runnable was queued, the tick is skipped.
        if (this.task.totalTaximeter.refreshTimer != null) {
            task.totalTaximeter.updateView();
        }
    }
}
