/*
 * Forwards a click on its view to ActivityLogin.onCallClick; it holds no state beyond the
 * activity.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class LoginCallListener
    implements android.view.View.OnClickListener
{

    LoginCallListener(ActivityLogin activitylogin)
    {
        activity = activitylogin;
    }

    public void onClick(View view)
    {
        activity.onCallClick();
    }

    final ActivityLogin activity;
}
