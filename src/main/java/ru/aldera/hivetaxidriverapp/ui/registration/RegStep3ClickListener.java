/*
 * Forwards each click on its view to FRegStep3.onSendClick, which the Send IME action also calls.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class RegStep3ClickListener implements View.OnClickListener {
    final FRegStep3 step;

    RegStep3ClickListener(FRegStep3 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        step.onSendClick();
    }
}
