/*
 * Each tick shows the remaining time as m:ss in loginCounter; at the end the counter is hidden and
 * the resend controls are shown and enabled.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.CountDownTimer;
import android.view.View;

import ru.onlinetaxicity.driver.R;

/*
Counts down until the SMS can be resent.
 */
class RegStep4ResendTimer extends CountDownTimer {

    final FRegStep4 step;

    RegStep4ResendTimer(FRegStep4 step, long l, long l1) {
            super(l, l1);
            this.step = step;
    }

    @Override
    public void onTick(long l) {
        // Example: l = 125400 gives 125 s, so mins 2, digit 0, sec 5, shown as 2:05.
        int time = (int) (l / 1000);
        int mins = time / 60;
        time %= 60;
        int digit = time / 10;
        int sec = time % 10;
        step.loginCounter.setText(mins + ":" + digit + sec);

    }

    @Override
    public void onFinish() {
        step.loginCounter.setVisibility(View.GONE);
        step.loginResendSms.setVisibility(View.VISIBLE);
        step.regTextResentSms.setTextColor(step.getColor(R.color.night_text_main));
        step.regBlockErrorLeft.setClickable(true);
    }

}
