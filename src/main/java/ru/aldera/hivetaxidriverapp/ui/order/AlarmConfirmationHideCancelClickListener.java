/*
 * Forwards a click to FOrderAlarmConfirmation.hideCancelPanel, the counterpart of
 * AlarmConfirmationShowCancelClickListener, and ignores which view was clicked.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class AlarmConfirmationHideCancelClickListener implements View.OnClickListener {
    final FOrderAlarmConfirmation confirmation;

    AlarmConfirmationHideCancelClickListener(FOrderAlarmConfirmation confirmation) {
        this.confirmation = confirmation;
    }

    @Override
    public void onClick(View view) {
        this.confirmation.hideCancelPanel();
    }
}
