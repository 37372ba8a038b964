package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class StartRegistrationNextListener
    implements android.view.View.OnClickListener
{

    StartRegistrationNextListener(ActivityStartRegistration activitystartregistration)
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
