package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class LoginCountryListener
    implements android.view.View.OnClickListener
{

    /**
     * Forwards a button click to ActivityLogin.onCountryClick.
     */
    LoginCountryListener(ActivityLogin activitylogin)
    {
        activity = activitylogin;
    }

    public void onClick(View view)
    {
        activity.onCountryClick();
    }

    final ActivityLogin activity;
}
