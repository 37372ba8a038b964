/*
 * Countdown that does nothing on each tick; when it finishes it marks its order's timer inactive,
 * drops the list view's reference to the timer and refreshes the list adapter.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.os.CountDownTimer;

import ru.aldera.hivetaxidriverapp.order.ActiveOrder;

class OrderCountdownTimer extends CountDownTimer
{
    final HOrderListView view;
    final ActiveOrder order;
    OrderCountdownTimer(HOrderListView view, long millisInFuture, long countDownInterval, ActiveOrder order)
    {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.order = order;
    }
    @Override
    public void onTick(long l)
    {
    }
    @Override
    public void onFinish()
    {
        order.timerActive = false;
        view.countdownTimer = null;
        // Redraws the rows so they reflect the cleared timerActive flag.
        view.adapter.notifyDataSetChanged();
    }
}
