package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

/**
 * Forwards a click to the step's plate edit handler.
 */
final class RegStep2ButtonFiveListener implements View.OnClickListener {
    final FRegStep2 step;

    RegStep2ButtonFiveListener(FRegStep2 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        step.initEdit();
    }
}
