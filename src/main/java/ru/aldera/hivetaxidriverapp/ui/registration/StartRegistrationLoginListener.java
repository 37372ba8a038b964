/*
 * Click listener bound at construction to one ActivityStartRegistration; it ignores the clicked
 * view and hands every click to that activity, which holds the logic.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class StartRegistrationLoginListener
    implements android.view.View.OnClickListener
{

    StartRegistrationLoginListener(ActivityStartRegistration activitystartregistration)
    {
        startRegistration = activitystartregistration;
    }

    /**
     * Skipping goes straight to onLoginClick.
     */
    public void onClick(View view)
    {
        startRegistration.onLoginClick();
    }

    final ActivityStartRegistration startRegistration;
}
