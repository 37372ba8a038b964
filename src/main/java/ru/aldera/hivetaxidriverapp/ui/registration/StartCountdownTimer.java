/*
 * Delays a button refresh on the start registration screen: ticks do nothing, and updateButtons is
 * called once when the countdown finishes.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.CountDownTimer;

class StartCountdownTimer extends CountDownTimer
{

    StartCountdownTimer(ActivityStartRegistration activitystartregistration, long l, long l1)
    {
        super(l, l1);
        startRegistration = activitystartregistration;
    }

    public void onFinish()
    {
        startRegistration.updateButtons();
    }

    public void onTick(long l)
    {
    }

    final ActivityStartRegistration startRegistration;
}
