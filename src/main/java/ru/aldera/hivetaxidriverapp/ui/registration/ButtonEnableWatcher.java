/*
 * Holds a button and a mask and checks the button again after every edit; only the lengths are
 * compared, not which characters were typed.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Enables the button only while the text is exactly as long as the mask.
 */
class ButtonEnableWatcher implements TextWatcher
{
    final View button;
    final String mask;

    ButtonEnableWatcher( View button, String mask )
    {
        this.button = button;
        this.mask = mask;
    }

    @Override
    public void beforeTextChanged( CharSequence s, int start, int count, int after )
    {

    }

    @Override
    public void onTextChanged( CharSequence s, int start, int before, int count )
    {

    }

    @Override
    public void afterTextChanged( Editable s )
    {
        // E.g. a 15-character mask enables the button at 15 characters and disables it at 14 or
        // 16; an empty mask enables it only when the text is empty.
        button.setEnabled(s.length() == mask.length());
    }
}
