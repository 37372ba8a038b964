/*
 * Calls FRegStep4.submitCode when the keyboard Send action fires, the same call the fourth click
 * listener makes.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RegStep4EditorActionListener implements TextView.OnEditorActionListener {
    final FRegStep4 step;

    RegStep4EditorActionListener(FRegStep4 step) {
        this.step = step;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            step.submitCode();
        }
        // Returning false keeps default action handling.
        return false;
    }
}
