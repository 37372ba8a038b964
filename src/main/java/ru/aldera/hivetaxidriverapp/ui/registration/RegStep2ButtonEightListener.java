package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

/**
 * Forwards a click to the step's new-mask handler.
 */
final class RegStep2ButtonEightListener implements View.OnClickListener {
    final FRegStep2 step;

    RegStep2ButtonEightListener(FRegStep2 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        step.setNewMask();
    }
}
