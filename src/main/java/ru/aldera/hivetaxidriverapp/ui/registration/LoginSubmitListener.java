/*
 * Forwards a click to ActivityLogin.onSubmitClick, the same entry point DirectLoginCallback uses
 * to resend after a server switch.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class LoginSubmitListener
    implements android.view.View.OnClickListener
{

    LoginSubmitListener(ActivityLogin activitylogin)
    {
        activity = activitylogin;
    }

    public void onClick(View view)
    {
        activity.onSubmitClick();
    }

    final ActivityLogin activity;
}
