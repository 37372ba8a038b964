/*
 * Shows the assigned-state panel of an active order: the first route address, the distance, the
 * preorder time, the minutes left until the order's indicateTime, the comment and the tariff short
 * name. The constructors inflate the layout into this view and bind its children first.
 * updateOrder then reads the order and the ConfigStore server time and sets each view. It sets
 * visibility in both directions, so repeated calls leave no stale hidden or shown rows.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.ConfigStore;
import ru.aldera.hivetaxidriverapp.order.RouteAddress;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.onlinetaxicity.driver.R;

public class VOrderWorkStatAssigned extends FrameLayout {

    @InjectView(R.id.ows_assigned_address)
    TextView owsAssignedAddress;
    @InjectView(R.id.ows_assigned_address_type)
    TextView owsAssignedAddressType;
    @InjectView(R.id.ows_assigned_arrive_dist)
    TextView owsAssignedArriveDist;
    @InjectView(R.id.ows_assigned_arrive_time)
    TextView owsAssignedArriveTime;
    @InjectView(R.id.ows_assigned_arrive_last_time)
    TextView owsAssignedArriveLastTime;
    @InjectView(R.id.ows_assigned_comment_icon)
    ImageView owsAssignedCommentIcon;
    @InjectView(R.id.ows_assigned_comment_text)
    TextView owsAssignedCommentText;
    @InjectView(R.id.ows_assigned_fare_short_name)
    TextView owsAssignedFareShortName;

    public VOrderWorkStatAssigned(Context context) {
        super(context);
        initViews();
    }

    public VOrderWorkStatAssigned(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VOrderWorkStatAssigned(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.v_order_work_stat_assigned, this);
        ButterKnife.inject(this);
    }

    public void updateOrder(ActiveOrder activeOrder) {
        // Precondition: the route has at least one point, and the first point is a RouteAddress,
        // otherwise the cast fails. When cityInfo is non-null it replaces the address text
        // entirely instead of being appended to it.
        RouteAddress firstAddress = (RouteAddress) activeOrder.getRoutePoints().get(0);
        String address = firstAddress.getText();
        String cityInfo = firstAddress.getCityInfo();
        if (cityInfo != null) address = cityInfo;
        owsAssignedAddress.setText(address);

        // The address type label is shown only for a non-null type name, and GONE otherwise
        // removes its space.
        if (firstAddress.getTypeName() != null) {
            owsAssignedAddressType.setVisibility(View.VISIBLE);
            owsAssignedAddressType.setText(firstAddress.getTypeName());
        } else {
            owsAssignedAddressType.setVisibility(View.GONE);
        }

        // A distance of exactly zero shows a dash placeholder instead of a number, still followed
        // by the distance unit string.
        if (activeOrder.distance == 0) {
            owsAssignedArriveDist.setText(String.format("-- %s", getContext().getString(R.string.distance_string)));
        } else {
            owsAssignedArriveDist.setText(MoneyFormatter.formatRounded(activeOrder.distance) + " " + getContext().getString(R.string.distance_string));
        }

        //arrival time
        if (activeOrder.preorder && activeOrder.preorderTimeText != null) {
            // The preorder time row appears only when the order is a preorder and its text is
            // non-null. Otherwise it is hidden with GONE.
            owsAssignedArriveTime.setText(activeOrder.preorderTimeText);
            owsAssignedArriveTime.setVisibility(View.VISIBLE);
        } else {
            owsAssignedArriveTime.setVisibility(View.GONE);
        }

        // The countdown compares indicateTime with the ConfigStore server time reading, both in
        // milliseconds.
        ConfigStore configStore = ServiceLocator.getDriverStore().config;
        long timeMillis = activeOrder.indicateTime.getMillis();
        long nowMillis = configStore.getServerTimeMillis();

        // Seconds until indicateTime are clamped at 0, so a time already passed shows 0 minutes
        // instead of a negative count.
        long remainingSeconds = (timeMillis - nowMillis) / 1000;
        if (remainingSeconds < 0) remainingSeconds = 0;
        float remainingMinutes = remainingSeconds / 60f;
        // Example: 150 s left gives remainingMinutes 2.5. The int cast then truncates the rounded
        // value toward zero, so the label shows only whole minutes.
        int remainingFlatMinutes = (int) MoneyFormatter.roundToDecimals(remainingMinutes, 1);
        owsAssignedArriveLastTime.setText(remainingFlatMinutes + " " + getContext().getString(R.string.min_string));

        //comment
        if (activeOrder.comment == null || activeOrder.comment.length() == 0) {
            // A null or empty comment hides both the icon and the text together, so neither is
            // left showing alone.
            owsAssignedCommentIcon.setVisibility(GONE);
            owsAssignedCommentText.setVisibility(GONE);
        } else {
            owsAssignedCommentIcon.setVisibility(VISIBLE);
            owsAssignedCommentText.setVisibility(VISIBLE);
            owsAssignedCommentText.setText(activeOrder.comment);
        }

        //tariff
        if (activeOrder.tariff.shortName == null || activeOrder.tariff.shortName.length() == 0) {
            // tariff must be non-null here. A null or empty shortName only hides the label.
            owsAssignedFareShortName.setVisibility(GONE);
        } else {
            owsAssignedFareShortName.setVisibility(VISIBLE);
            owsAssignedFareShortName.setText(activeOrder.tariff.shortName);
        }
    }
}
