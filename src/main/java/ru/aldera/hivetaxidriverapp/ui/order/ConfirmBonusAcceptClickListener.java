/*
 * Forwards a click to FConfirmBonus.onAcceptClicked, ignoring the clicked view; the target is set
 * at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class ConfirmBonusAcceptClickListener implements View.OnClickListener{
    final FConfirmBonus bonus;

    ConfirmBonusAcceptClickListener(FConfirmBonus bonus) {
        this.bonus = bonus;
    }

    @Override
    public void onClick(View view) {
        this.bonus.onAcceptClicked();
    }
}
