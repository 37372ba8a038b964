/*
 * Live filter for FRegListData's list: each text change restyles the filter field, empty or not,
 * and filters the adapter by the typed prefix.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.text.Editable;
import android.text.TextWatcher;

import ru.onlinetaxicity.driver.R;

class RegListTextWatcher implements TextWatcher
{
    final FRegListData fragment;

    RegListTextWatcher( FRegListData fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged( CharSequence s, int start, int count, int after )
    {

    }

    @Override
    public void onTextChanged( CharSequence s, int start, int before, int count )
    {
        if( s != null )
        {
            fragment.regEditFilter.setBackgroundResource(
                    s.length() == 0 ? R.drawable.reg_text_field_default : R.drawable.reg_text_field_enabled);
            fragment.adapter.filterByPrefix(s.toString());
            // Set after the background because a new background drawable can replace the view's
            // padding; this restores a left inset of 20 pixels.
            fragment.regEditFilter.setPadding(20, 0, 0, 0);
        }
    }

    @Override
    public void afterTextChanged( Editable s )
    {

    }
}
