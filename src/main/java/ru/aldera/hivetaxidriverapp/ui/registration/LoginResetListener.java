/*
 * Forwards a click on its view to ActivityLogin.onResetClick; nothing else happens in the
 * listener.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class LoginResetListener
    implements android.view.View.OnClickListener
{

    LoginResetListener(ActivityLogin activitylogin)
    {
        activity = activitylogin;
    }

    public void onClick(View view)
    {
        activity.onResetClick();
    }

    final ActivityLogin activity;
}
