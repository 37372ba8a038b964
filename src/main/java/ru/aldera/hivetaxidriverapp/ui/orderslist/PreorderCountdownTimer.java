package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.os.CountDownTimer;

/**
 * Only onFinish acts; it asks the view to refresh this preorder's countdown.
 */
class PreorderCountdownTimer extends CountDownTimer
{
    final HOrderListView view;
    final long orderId;
    PreorderCountdownTimer(HOrderListView view, long millisInFuture, long countDownInterval, long orderId)
    {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.orderId = orderId;
    }
    @Override
    public void onTick(long l)
    {
    }
    @Override
    public void onFinish()
    {
        // Only refresh if this is still the current timer and the view is attached
        if (view.preorderTimer == this && view.rowView.getHandler() != null)
            view.refreshCountdown(orderId);
    }
}
