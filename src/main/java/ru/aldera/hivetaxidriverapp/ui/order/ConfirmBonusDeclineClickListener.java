/*
 * Forwards a click to FConfirmBonus.onDeclineClicked, ignoring the clicked view; the target is set
 * at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class ConfirmBonusDeclineClickListener implements View.OnClickListener {
    final FConfirmBonus bonus;


    ConfirmBonusDeclineClickListener(FConfirmBonus bonus) {
        this.bonus = bonus;
    }

    @Override
    public void onClick(View view) {
        this.bonus.onDeclineClicked();
    }
}
