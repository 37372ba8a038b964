/*
 * Forwards a click to FOrderAlarmConfirmation.tryTakeOrder and ignores which view was clicked; the
 * target is set once at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class AlarmConfirmationTakeOrderClickListener implements View.OnClickListener {
    final FOrderAlarmConfirmation confirmation;

    AlarmConfirmationTakeOrderClickListener(FOrderAlarmConfirmation confirmation) {
        this.confirmation = confirmation;
    }

    @Override
    public void onClick(View view) {
        this.confirmation.tryTakeOrder();
    }
}
