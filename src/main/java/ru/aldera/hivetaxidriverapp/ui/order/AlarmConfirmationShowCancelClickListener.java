/*
 * Forwards a click to FOrderAlarmConfirmation.showCancelPanel, the counterpart of
 * AlarmConfirmationHideCancelClickListener, and ignores which view was clicked.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class AlarmConfirmationShowCancelClickListener implements View.OnClickListener {
    final FOrderAlarmConfirmation confirmation;

    AlarmConfirmationShowCancelClickListener(FOrderAlarmConfirmation confirmation) {
        this.confirmation = confirmation;
    }

    @Override
    public void onClick(View view) {
        this.confirmation.showCancelPanel();
    }
}
