/*
 * Forwards a click to FAlarmAlertStatus.onOrderCancelOkClicked, ignoring the clicked view; the
 * target is fixed at construction and never replaced.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class AlarmAlertStatusCancelOkClickListener implements View.OnClickListener {
    final FAlarmAlertStatus alertStatus;

    AlarmAlertStatusCancelOkClickListener(FAlarmAlertStatus alertStatus) {
        this.alertStatus = alertStatus;
    }

    @Override
    public void onClick(View view) {
        this.alertStatus.onOrderCancelOkClicked();
    }
}
