/*
 * Shows the arrived-state panel of an active order: the idle wait time, whether that wait is free
 * or paid, and the SMS and call status. Every constructor inflates the layout into this view and
 * binds its children. updateOrder reads server time from the shared ConfigStore and sets the wait
 * row. It then hands off to updateSmsCallStatus, which sets the icon, text and header color for
 * SMS and for call. Each call rewrites every view it touches, so it can be repeated as the order
 * changes.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.ConfigStore;
import ru.onlinetaxicity.driver.R;

public class VOrderWorkStatArrived extends FrameLayout {

    @InjectView(R.id.ows_arrived_wait_time)
    TextView owsArrivedWaitTime;
    @InjectView(R.id.ows_arrived_wait_time_type)
    TextView owsArrivedWaitTimeType;
    @InjectView(R.id.ows_arrived_sms_icon)
    ImageView owsArrivedSmsIcon;
    @InjectView(R.id.ows_arrived_sms_text)
    TextView owsArrivedSmsText;
    @InjectView(R.id.ows_arrived_call_icon)
    ImageView owsArrivedCallIcon;
    @InjectView(R.id.ows_arrived_call_text)
    TextView owsArrivedCallText;
    @InjectView(R.id.ows_arrived_sms_header)
    TextView owsArrivedSmsHeader;
    @InjectView(R.id.ows_arrived_call_header)
    TextView owsArrivedCallHeader;

    public VOrderWorkStatArrived(Context context) {
        super(context);
        initViews();
    }

    public VOrderWorkStatArrived(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VOrderWorkStatArrived(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.v_order_work_stat_arrived, this);
        ButterKnife.inject(this);
    }

    public void updateOrder(ActiveOrder order) {
        ConfigStore configStore = ServiceLocator.getDriverStore().config;
        // idleTime is the number of seconds from the server's now to indicateTime. It is positive
        // while indicateTime is ahead and negative after it. Long division truncates toward zero,
        // so a time 0.5 s past still gives 0 and stays on the free branch.
        long idleTime = (order.indicateTime.getMillis() - configStore.getServerTimeMillis()) / 1000;

        // Example: an indicateTime 90 s ahead gives 90 and the free label. One 30 s past gives
        // -30, which selects the paid label and the other color and passes 30 after negation, so
        // formatMinutes receives a non-negative count here.
        if (idleTime >= 0) {
            owsArrivedWaitTime.setTextColor(0xff34495e);
            owsArrivedWaitTimeType.setText(R.string.order_work_free_idle);
            owsArrivedWaitTime.setText(ConfigStore.formatMinutes((int) idleTime));
        } else {
            owsArrivedWaitTime.setTextColor(0xffae2b1d);
            owsArrivedWaitTimeType.setText(R.string.order_work_paid_idle);
            owsArrivedWaitTime.setText(ConfigStore.formatMinutes(-(int) idleTime));
        }

        updateSmsCallStatus(order);
    }

    private void updateSmsCallStatus(ActiveOrder order) {
        //sms
        if (!order.smsEnabled) {
            // A disabled SMS takes priority over any messageStatus. After that, statuses 1 and 2
            // both show sent, 3 shows delivered, and every other value, including 0, falls to not
            // sent.
            owsArrivedSmsIcon.setImageResource(R.drawable.ows_sms_disabled);
            owsArrivedSmsText.setText(R.string.unavailable);
            owsArrivedSmsHeader.setTextColor(0xffb9c3c5);    //серый
        } else if (order.messageStatus == 1 || order.messageStatus == 2) {
            owsArrivedSmsIcon.setImageResource(R.drawable.ows_sms_sent);
            owsArrivedSmsText.setText(R.string.sended);
            owsArrivedSmsHeader.setTextColor(0xfff39712);    //оранжевый
        } else if (order.messageStatus == 3) {
            owsArrivedSmsIcon.setImageResource(R.drawable.ows_sms_delivered);
            owsArrivedSmsText.setText(R.string.delivered);
            owsArrivedSmsHeader.setTextColor(0xff84b844);    //зеленый
        } else {
            owsArrivedSmsIcon.setImageResource(R.drawable.ows_sms_not_sent);
            owsArrivedSmsText.setText(R.string.notsended);
            owsArrivedSmsHeader.setTextColor(0xffae2b1d);    //красный
        }

        //call
        if (order.callStatus == 0) {
            // Only callStatus 0 shows success and only -1 shows unavailable. Any other value,
            // positive or below -1, falls to the no-answer branch.
            owsArrivedCallIcon.setImageResource(R.drawable.ows_call_success);
            owsArrivedCallText.setText(R.string.ow_goodresult);
            owsArrivedCallHeader.setTextColor(0xff84b844);    //зеленый
        } else if (order.callStatus == -1) {
            owsArrivedCallIcon.setImageResource(R.drawable.ows_call_disabled);
            owsArrivedCallText.setText(R.string.unavailable);
            owsArrivedCallHeader.setTextColor(0xffb9c3c5);    //серый
        } else {
            owsArrivedCallIcon.setImageResource(R.drawable.ows_call_failed);
            owsArrivedCallText.setText(R.string.no_answer);
            owsArrivedCallHeader.setTextColor(0xffae2b1d);    //красный
        }

    }
}
