/*
 * Forwards a click to ActivityLogin.onLoginClick, the same entry point LoginCallback uses to retry
 * on the next server.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class LoginActionListener
    implements android.view.View.OnClickListener
{

    LoginActionListener(ActivityLogin activitylogin)
    {
        activity = activitylogin;
    }

    public void onClick(View view)
    {
        activity.onLoginClick();
    }

    final ActivityLogin activity;
}
