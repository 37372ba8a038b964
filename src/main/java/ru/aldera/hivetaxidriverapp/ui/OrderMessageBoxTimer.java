/*
 * Counts down a fixed time and then finishes the order message box; ticks do nothing, so only the
 * end has an effect.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.os.CountDownTimer;

class OrderMessageBoxTimer extends CountDownTimer {
    final AOrderMessageBox box;

    /**
     * millisInFuture is the box's total lifetime; countDownInterval only paces the empty ticks.
     */
    OrderMessageBoxTimer(AOrderMessageBox box, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.box = box;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() { box.finish(); }

}
