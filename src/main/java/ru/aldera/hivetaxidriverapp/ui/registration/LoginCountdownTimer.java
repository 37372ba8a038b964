/*
 * Counts down on the login screen, showing the remaining time in loginCounter and swapping it for
 * the resend SMS control when time runs out.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.CountDownTimer;
import android.view.View;

class LoginCountdownTimer extends CountDownTimer
{

    LoginCountdownTimer(ActivityLogin activitylogin, long l, long l1)
    {
        super(l, l1);
        activity = activitylogin;
    }

    public void onFinish()
    {
        activity.loginCounter.setVisibility(View.GONE);
        activity.loginResendSms.setVisibility(View.VISIBLE);
    }

    public void onTick(long l)
    {
        // Whole seconds split into minutes and a two-digit seconds part, e.g. 125000 ms shows
        // 2:05.
        int i = (int)(l / 1000L) / 60;
        int j = (int)(l / 1000L) % 60;
        activity.loginCounter.setText((new StringBuilder()).append(i).append(":").append(j / 10).append(j % 10).toString());
    }

    final ActivityLogin activity;
}
