/*
 * Runs on the UI thread once per MapRefreshTask tick and calls FOrderWorkMap.updateOrderState.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

class MapRefreshRunnable implements Runnable {
    final MapRefreshTask task;

    MapRefreshRunnable(MapRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A timer nulled after queueing makes this tick do nothing.
        if (this.task.fragment.timer != null) {
            task.fragment.updateOrderState();
        }
    }
}
