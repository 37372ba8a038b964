/*
 * Forwards each click on its view to FRegStep2.focusEdit of the step it was created with.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class RegStep2ButtonSevenListener implements View.OnClickListener {
    final FRegStep2 step;

    RegStep2ButtonSevenListener(FRegStep2 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        step.focusEdit();
    }
}
