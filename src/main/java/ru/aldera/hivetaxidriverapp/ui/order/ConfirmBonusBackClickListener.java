/*
 * Sends a click to the back-press handling of the Activity from FConfirmBonus.getWorkActivity, not
 * to an FConfirmBonus method.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

class ConfirmBonusBackClickListener implements View.OnClickListener {
    final FConfirmBonus bonus;

    ConfirmBonusBackClickListener(FConfirmBonus bonus) {
        this.bonus = bonus;
    }

    @Override
    public void onClick(View view) {
        this.bonus.getWorkActivity().onBackPressed();
    }
}
