/*
 * Handles a tap on a dictionary row in FRegListData. It stores the tapped entry in the
 * registration data field matching the fragment's mode, hides the soft keyboard, and asks
 * ActivityRegistration to show the next group. The mode sets the next step: 1 (brand) leads to 2,
 * 2 (model) to 3, 3 (color) to 5, and 4 (body type) to 6.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import ru.aldera.hivetaxidriverapp.ui.registration.common.DictionaryEntry;

class RegListItemClickListener implements AdapterView.OnItemClickListener
{
    final FRegListData fragment;

    RegListItemClickListener( FRegListData fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        // The entry comes from the row view's tag, not from the adapter position, so each row view
        // must carry its DictionaryEntry as its tag.
        DictionaryEntry item = (DictionaryEntry) view.getTag();
        // Stays -1 for any mode other than 1 to 4, and showStep2 is still called with that value.
        int nextGroup = -1;
        switch( fragment.mode )
        {
            case 1:
                fragment.regData.brand = item;
                nextGroup = 2;
                break;
            case 2:
                fragment.regData.model = item;
                nextGroup = 3;
                break;
            case 3:
                fragment.regData.color = item;
                nextGroup = 5;
                break;
            case 4:
                fragment.regData.bodyType = item;
                nextGroup = 6;
                break;
        }
        // hide keyboard
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS closes the keyboard only when it was not forced open.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        ((ActivityRegistration) fragment.getActivity()).showStep2(nextGroup, false);
    }
}
