/*
 * Forwards each click on its view to FRegStep4.resendSms of the step it was created with.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class RegStep4SecondClickListener implements View.OnClickListener {
    final FRegStep4 step;

    RegStep4SecondClickListener(FRegStep4 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        step.resendSms();
    }
}
