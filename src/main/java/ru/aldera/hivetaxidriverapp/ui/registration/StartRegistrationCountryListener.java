package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class StartRegistrationCountryListener
    implements android.view.View.OnClickListener
{

    StartRegistrationCountryListener(ActivityStartRegistration activitystartregistration)
    {
        startRegistration = activitystartregistration;
    }

    /**
     * Forwards the click to showInputButtons.
     */
    public void onClick(View view)
    {
        startRegistration.showInputButtons();
    }

    final ActivityStartRegistration startRegistration;
}
