/*
 * Timer used only for its end: it waits, then scrolls the step's stepTwoScroll.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.CountDownTimer;

/**
 * Scrolls the step two form down when the countdown ends
 */
class RegStep2ScrollTimer extends CountDownTimer {
    final FRegStep2 step;

    RegStep2ScrollTimer(FRegStep2 step, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.step = step;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Scrolls down a fixed 1000 pixels; a ScrollView clamps this, so shorter content just
        // reaches its bottom.
        step.stepTwoScroll.scrollBy(0, 1000);
    }
}
