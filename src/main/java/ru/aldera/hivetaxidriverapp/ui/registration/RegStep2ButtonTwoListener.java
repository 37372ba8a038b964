/*
 * Forwards each click on its view to FRegStep2.onStepTwoColorsFrame of the step it holds.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class RegStep2ButtonTwoListener implements View.OnClickListener {
    final FRegStep2 step;

    RegStep2ButtonTwoListener(FRegStep2 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        step.onStepTwoColorsFrame();
    }
}
