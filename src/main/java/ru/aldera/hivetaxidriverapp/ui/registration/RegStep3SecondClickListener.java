/*
 * Forwards each click on its view to FRegStep3.onClearClick of the step it was created with.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class RegStep3SecondClickListener implements View.OnClickListener {
    final FRegStep3 step;

    RegStep3SecondClickListener(FRegStep3 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        step.onClearClick();
    }
}
