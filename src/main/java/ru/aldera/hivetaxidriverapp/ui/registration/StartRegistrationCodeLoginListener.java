/*
 * Click listener bound at construction to one ActivityStartRegistration; every click, whatever
 * view it came from, becomes a call on that activity, so the activity holds all the logic.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class StartRegistrationCodeLoginListener
    implements android.view.View.OnClickListener
{

    StartRegistrationCodeLoginListener(ActivityStartRegistration activitystartregistration)
    {
        startRegistration = activitystartregistration;
    }

    /**
     * Forwards the click to onLoginWithCode.
     */
    public void onClick(View view)
    {
        startRegistration.onLoginWithCode();
    }

    final ActivityStartRegistration startRegistration;
}
