package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

/**
 * Forwards a click to the step's brand list handler.
 */
final class RegStep2ButtonTenListener implements View.OnClickListener {
    final FRegStep2 step;

    RegStep2ButtonTenListener(FRegStep2 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        step.onStepTwoBrandsFrame();
    }
}
