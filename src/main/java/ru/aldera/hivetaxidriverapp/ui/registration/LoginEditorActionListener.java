/*
 * Watches editor actions on a login field and submits when the send action fires.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    LoginEditorActionListener(ActivityLogin activitylogin)
    {
        activity = activitylogin;
    }

    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // Send submits the same way as the submit button.
        if(i == EditorInfo.IME_ACTION_SEND)
            activity.onSubmitClick();
        // Returning false leaves the action unconsumed, so the default editor handling still runs
        // after the submit.
        return false;
    }

    final ActivityLogin activity;
}
