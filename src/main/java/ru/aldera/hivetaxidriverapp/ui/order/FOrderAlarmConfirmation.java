/*
 * Shows a reserved order's confirmation alarm: onActivityCreated binds the views and the button
 * listeners and fills the start address, then a Timer started in onResume calls updateCountdown
 * once a second until onPause. Every refresh looks the order up again by id in the order manager,
 * so the screen follows store changes and asks the work activity to remove it once the order is
 * gone or has left status 7. Take and decline only send their requests with the progress overlay
 * shown.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Timer;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSOrderDecline;
import ru.aldera.hivetaxidriverapp.network.WSOrderTryTake;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.ui.BaseViewFragment;
import ru.onlinetaxicity.driver.R;

/**
 * Alarm for a reserved order whose confirmation window has opened: counts the window down and
 * lets the driver take or decline the order. It closes itself once the order is no longer
 * waiting (status 7).
 */
public class FOrderAlarmConfirmation extends BaseViewFragment {

    long orderId;
    Timer refreshTimer;

    TextView vAddress;
    TextView vTime;
    ProgressBar vProgress;
    View vOrderCancel;

    public static BaseViewFragment newInstance(long orderId) {
        return new FOrderAlarmConfirmation().withLong("id", orderId).withViewId(R.layout.f_order_alarm_confirmation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getArguments().getLong("id");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View v = getView();
        vAddress = (TextView) v.findViewById(R.id.oac_address);
        vTime = (TextView) v.findViewById(R.id.oac_time);
        vProgress = (ProgressBar) v.findViewById(R.id.oac_progressbar);
        vOrderCancel = v.findViewById(R.id.order_cancel);
        v.findViewById(R.id.oac_button_take).setOnClickListener(new AlarmConfirmationTakeOrderClickListener(this));
        v.findViewById(R.id.oac_button_cancel).setOnClickListener(new AlarmConfirmationShowCancelClickListener(this));
        v.findViewById(R.id.oac_button_close).setOnClickListener(new AlarmConfirmationCloseClickListener(this));
        v.findViewById(R.id.order_cancel_back).setOnClickListener(new AlarmConfirmationHideCancelClickListener(this));
        v.findViewById(R.id.order_cancel_ok).setOnClickListener(new AlarmConfirmationDeclineClickListener(this));

        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        // A missing order leaves the address blank; the updateCountdown call in onResume then
        // closes the alarm straight away.
        if (order != null) vAddress.setText(order.startText);
    }

    /**
     * Same window as FOrderInfo shows for a waiting order: it opens at getConfirmStartMillis and
     * lasts getBeginConfirmMillis, measured on the server clock.
     */
    void updateCountdown() {
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (order == null || order.status != 7) {
            closeAlarm();
            return;
        }
        // Time since the window opened, on the server clock, clamped at zero. E.g. 30000 ms
        // elapsed of a 120000 ms window gives p = 0.25, progress 250 and 90000 ms left, shown as
        // 00:01:30.
        long msecs = ServiceLocator.getDriverStore().config.getServerTimeMillis() - order.getConfirmStartMillis();
        if (msecs < 0) msecs = 0;
        long confirmTimeout = order.getBeginConfirmMillis();
        // A window of zero or less counts as already full, which also keeps the division away from
        // zero.
        float p = confirmTimeout > 0 ? (float) msecs / confirmTimeout : 1.0f;
        if (p > 1.0f) p = 1.0f;
        vProgress.setProgress((int) (p * 1000));
        long remaining = confirmTimeout - msecs;
        if (remaining < 0) remaining = 0;
        int seconds = (int) (remaining / 1000);
        int minutes = seconds / 60;
        int hours = minutes / 60;
        // Each field is taken modulo its unit, so the text always has two digits per part, with
        // hours wrapping at 100.
        vTime.setText(String.format("%02d:%02d:%02d", hours % 100, minutes % 60, seconds % 60));
    }

    public void tryTakeOrder() {
        getWorkActivity().showProgress();
        WSOrderTryTake.request(orderId);
    }

    public void showCancelPanel() {
        vOrderCancel.setVisibility(View.VISIBLE);
    }

    public void hideCancelPanel() {
        vOrderCancel.setVisibility(View.GONE);
    }

    public void declineOrder() {
        hideCancelPanel();
        getWorkActivity().showProgress();
        WSOrderDecline.request(orderId);
    }

    public void closeAlarm() {
        getWorkActivity().removeAlarmFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new Timer on each resume, because a cancelled java.util.Timer cannot be scheduled
        // again; the first tick comes only after 1 s, so the countdown is also drawn at once.
        refreshTimer = new Timer();
        refreshTimer.scheduleAtFixedRate(new AlarmConfirmationRefreshTask(this), 1000, 1000);
        updateCountdown();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticks while the screen is hidden; the next onResume creates a fresh Timer.
        refreshTimer.cancel();
        refreshTimer = null;
    }

    /**
     * Returns true after closing an open cancel panel; otherwise the base fragment decides.
     */
    @Override
    public boolean isBackEnabled() {
        // Back first closes the cancel panel.
        if (vOrderCancel.getVisibility() == View.VISIBLE) {
            hideCancelPanel();
            return true;
        }
        return super.isBackEnabled();
    }
}
