/*
 * Timer tick that runs on the java.util.Timer thread and hands the UI work to OrderInfoTimerUiTask
 * through runOnUiThread. When the fragment has no activity, getActivity returns null and that tick
 * is dropped.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.app.Activity;

import java.util.TimerTask;

class OrderInfoUpdateTimerTask extends TimerTask {
    final FOrderInfo owner;

    OrderInfoUpdateTimerTask(FOrderInfo owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        Activity activity = owner.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new OrderInfoTimerUiTask(this));
        }
    }

}
