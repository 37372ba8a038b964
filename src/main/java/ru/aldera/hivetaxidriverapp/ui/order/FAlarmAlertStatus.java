package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSOrderUnderway;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.onlinetaxicity.driver.R;

/**
 * Confirmation for an order in an alarm state; while shown, sound 7 plays.
 */
public class FAlarmAlertStatus extends BaseFragment {

    long orderId;

    public static FAlarmAlertStatus newInstance(long orderId) {
        FAlarmAlertStatus fragment = new FAlarmAlertStatus();

        Bundle args = new Bundle();
        args.putLong("orderId", orderId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when the argument was never set.
        orderId = getArguments().getLong("orderId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_alarm_alert_status, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Started here and stopped in onDestroyView, so the sound lasts as long as the view.
        ServiceLocator.getSoundPlayer().playSound(7, false);
        App.bus.register(this);
    }

    @OnClick(R.id.order_cancel_ok)
    public void onOrderCancelOkClicked() {
        // The progress shown here is expected to be hidden elsewhere once the request answers.
        getWorkActivity().showProgress();
        WSOrderUnderway.request(orderId);
        getWorkActivity().removeAlarmFragment();
    }

    @OnClick(R.id.order_cancel_back)
    public void onOrderCancelBackClicked() {
        getWorkActivity().removeAlarmFragment();
    }

    @Override
    public void onDestroyView() {
        // Stops the sound and undoes the bus registration before the views are reset.
        ServiceLocator.getSoundPlayer().stopSound(7);
        App.bus.unregister(this);
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Handles Back itself by removing the alarm fragment and reports it as consumed.
     */
    @Override
    public boolean isBackEnabled() {
        getWorkActivity().removeAlarmFragment();
        return true;
    }

    @InjectView(R.id.order_cancel_back) TextView orderCancelBack;
    @InjectView(R.id.order_cancel_ok) TextView orderCancelOk;
    @InjectView(R.id.alarm_cancel) FrameLayout alarmCancel;
}
