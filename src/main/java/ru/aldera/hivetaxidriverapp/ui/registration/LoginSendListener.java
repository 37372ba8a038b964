/*
 * Forwards a click on its view to ActivityLogin.onSendClick and keeps no state beyond the
 * activity.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class LoginSendListener
    implements android.view.View.OnClickListener
{

    LoginSendListener(ActivityLogin activitylogin)
    {
        activity = activitylogin;
    }

    public void onClick(View view)
    {
        activity.onSendClick();
    }

    final ActivityLogin activity;
}
