package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Click handler that forwards to FAlarm.onCloseButtonClicked and does not use the clicked view.
 */
final class AlarmCloseClickListener implements View.OnClickListener {
    final FAlarm alarm;

    AlarmCloseClickListener(FAlarm alarm) {
        this.alarm = alarm;
    }

    @Override
    public void onClick(View view) {
        this.alarm.onCloseButtonClicked();
    }
}
