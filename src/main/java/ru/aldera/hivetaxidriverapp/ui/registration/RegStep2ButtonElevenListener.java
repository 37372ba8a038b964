package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

/**
 * Forwards a click to the step's model list handler.
 */
final class RegStep2ButtonElevenListener implements View.OnClickListener {
    final FRegStep2 step;

    RegStep2ButtonElevenListener(FRegStep2 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        step.onStepTwoModelsFrame();
    }
}
