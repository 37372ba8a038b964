/*
 * Forwards each click on its view to FRegStep4.submitCode, as the Send IME action also does.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class RegStep4FourthClickListener implements View.OnClickListener {
    final FRegStep4 step;

    RegStep4FourthClickListener(FRegStep4 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        step.submitCode();
    }
}
