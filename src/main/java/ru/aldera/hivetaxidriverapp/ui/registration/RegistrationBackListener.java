/*
 * Makes a click on its view act like the system back button by calling onBackPressed on the
 * registration activity.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class RegistrationBackListener
    implements android.view.View.OnClickListener
{

    RegistrationBackListener(ActivityRegistration activityregistration)
    {
        registration = activityregistration;
    }

    public void onClick(View view)
    {
        registration.onBackPressed();
    }

    final ActivityRegistration registration;
}
