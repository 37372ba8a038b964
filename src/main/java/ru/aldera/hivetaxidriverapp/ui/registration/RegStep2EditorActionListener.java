/*
 * Handles the Done action of a step-two text field: it opens the year picker, then recolours the
 * submit button according to form validity.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import ru.onlinetaxicity.driver.R;

class RegStep2EditorActionListener implements TextView.OnEditorActionListener {
    final FRegStep2 step;

    RegStep2EditorActionListener(FRegStep2 step) {
        this.step = step;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action id is ignored.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            step.openYearPicker();
            if (step.isFormValid()) {
                step.sendStepTwoButton.setBackgroundResource(R.color.login_separator);
            } else {
                step.sendStepTwoButton.setBackgroundResource(R.color.bg_disabled_night);
            }
        }
        // Returning false leaves the action unconsumed, so the framework's default handling still
        // runs.
        return false;
    }
}
