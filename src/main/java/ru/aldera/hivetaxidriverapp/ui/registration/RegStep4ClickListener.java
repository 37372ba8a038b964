/*
 * Forwards each click on its view to FRegStep4.onResendSmsClick of its step.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class RegStep4ClickListener implements View.OnClickListener {
    final FRegStep4 step;

    RegStep4ClickListener(FRegStep4 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        step.onResendSmsClick();
    }
}
