/*
 * Runs FRegStep3.onSendClick when the keyboard's Send action fires, matching the send click
 * listener.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RegStep3EditorActionListener implements TextView.OnEditorActionListener {
    final FRegStep3 step;

    RegStep3EditorActionListener(FRegStep3 step) {
        this.step = step;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            step.onSendClick();
        }
        // Returning false leaves the event unconsumed, so default handling still runs.
        return false;
    }
}
