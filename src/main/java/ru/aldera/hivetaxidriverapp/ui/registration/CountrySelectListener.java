/*
 * Applies a chosen country code to the login phone entry. The code is stored on the activity, the
 * phone and code fields are cleared, and the mask and visible prefix are rebuilt from CountryCodes
 * for that code before the country list is hidden.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import ru.aldera.hivetaxidriverapp.order.CountryCodes;

class CountrySelectListener
    implements android.view.View.OnClickListener
{

    CountrySelectListener(ActivityLogin activitylogin, String s)
    {
        activity = activitylogin;
        phone = s;
    }

    public void onClick(View view)
    {
        activity.countryCode = phone;
        activity.clearPhoneInput();
        activity.loginPhoneCode.setText("");
        activity.loginPhoneCode.setHint("");
        activity.setPhoneMask(CountryCodes.getPhoneMask(activity.countryCode));
        // The prefix gets one trailing space, so a prefix of "+7" is shown as "+7 ".
        activity.loginPhoneCodePrefix.setText((new StringBuilder()).append(CountryCodes.getPhonePrefix(activity.countryCode)).append(" ").toString());
        activity.loginCountrySelect.setVisibility(View.GONE);
    }

    final ActivityLogin activity;
    final String phone;
}
