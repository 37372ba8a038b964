/*
 * Forwards a click to FOrderAlarmConfirmation.declineOrder and ignores which view was clicked; the
 * target is set once at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class AlarmConfirmationDeclineClickListener implements View.OnClickListener {
    final FOrderAlarmConfirmation confirmation;

    AlarmConfirmationDeclineClickListener(FOrderAlarmConfirmation confirmation) {
        this.confirmation = confirmation;
    }

    @Override
    public void onClick(View view) {
        this.confirmation.declineOrder();
    }
}
