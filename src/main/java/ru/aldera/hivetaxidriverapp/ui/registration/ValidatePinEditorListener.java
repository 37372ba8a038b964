/*
 * Runs FValidatePin.validatePin when the keyboard Done action fires.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ValidatePinEditorListener implements TextView.OnEditorActionListener {
    final FValidatePin pin;

    ValidatePinEditorListener(FValidatePin pin) {
        this.pin = pin;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            pin.validatePin();
            // Returning true consumes Done and skips default handling; other action ids fall
            // through unhandled.
            handled = true;
        }
        return handled;
    }
}
