/*
 * Forwards a click on its view to ActivityStartRegistration.onPreparingReg, with no checks of its
 * own.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class StartRegistrationListener
    implements android.view.View.OnClickListener
{

    StartRegistrationListener(ActivityStartRegistration activitystartregistration)
    {
        startRegistration = activitystartregistration;
    }

    public void onClick(View view)
    {
        startRegistration.onPreparingReg();
    }

    final ActivityStartRegistration startRegistration;
}
