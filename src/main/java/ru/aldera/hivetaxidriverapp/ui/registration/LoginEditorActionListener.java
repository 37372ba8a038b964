package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.KeyEvent;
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
        // Action id 4 is EditorInfo.IME_ACTION_SEND, which submits the same way as the submit
        // button.
        if(i == 4)
            activity.onSubmitClick();
        // Returning false leaves the event unconsumed, so the default IME handling still runs.
        return false;
    }

    final ActivityLogin activity;
}
