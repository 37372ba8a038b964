/*
 * Runs OrderMonitor.checkOrders on the handler's thread, skipping the tick when stop has already
 * cleared the timer.
 */
package ru.aldera.hivetaxidriverapp.utils;

class MonitorRunnable implements Runnable {

    final MonitorTask task;

    MonitorRunnable( MonitorTask monitorTask ) {
        task = monitorTask;
    }

    @Override
    public void run() {
        if ( null != task.owner.timer )
            task.owner.checkOrders();
    }
}
