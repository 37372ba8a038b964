/*
 * Forwards each click on its view to FRegStep2.onStepTwoBodyTypesFrame of the step it holds.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class RegStep2ButtonThreeListener implements View.OnClickListener {
    final FRegStep2 step;

    RegStep2ButtonThreeListener(FRegStep2 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        step.onStepTwoBodyTypesFrame();
    }
}
