/*
 * Timer task that fires on the Timer's background thread and posts a MonitorRunnable to the
 * handler, so each check runs on the handler's thread.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.os.Handler;

import java.util.TimerTask;

class MonitorTask extends TimerTask {
    final OrderMonitor owner;
    final Handler handler;

    MonitorTask( OrderMonitor owner, Handler h) {
        this.owner = owner;
        this.handler = h;
    }

    @Override
    public void run() {
        handler.post(new MonitorRunnable(this));
    }
}
