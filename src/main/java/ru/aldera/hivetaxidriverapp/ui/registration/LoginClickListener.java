/*
 * Forwards every click on its view to ActivityLogin.onLoginClick on the activity it was built
 * with.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class LoginClickListener implements View.OnClickListener
{
    final ActivityLogin activity;

    LoginClickListener( ActivityLogin activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        activity.onLoginClick();
    }
}
