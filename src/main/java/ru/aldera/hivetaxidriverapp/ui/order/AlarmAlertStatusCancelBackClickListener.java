/*
 * Forwards a click on its view to FAlarmAlertStatus.onOrderCancelBackClicked and ignores the view
 * itself, so one instance can serve any button.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class AlarmAlertStatusCancelBackClickListener implements View.OnClickListener {
    final FAlarmAlertStatus alertStatus;

    AlarmAlertStatusCancelBackClickListener(FAlarmAlertStatus fAlarmAlertStatus) {
        alertStatus = fAlarmAlertStatus;
    }

    @Override
    public void onClick(View view) {
        alertStatus.onOrderCancelBackClicked();
    }
}
