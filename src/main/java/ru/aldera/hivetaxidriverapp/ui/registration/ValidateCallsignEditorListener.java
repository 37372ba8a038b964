/*
 * Calls FValidateCallsign.sendPin when the keyboard Done action fires.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ValidateCallsignEditorListener implements TextView.OnEditorActionListener {
    final FValidateCallsign callsign;

    ValidateCallsignEditorListener(FValidateCallsign callsign) {
        this.callsign = callsign;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            callsign.sendPin();
            // Done is reported as consumed, so default Done handling is skipped; other actions
            // return false and keep it.
            handled = true;
        }
        return handled;
    }
}
