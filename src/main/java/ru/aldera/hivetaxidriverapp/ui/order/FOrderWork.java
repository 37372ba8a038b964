/*
 * Drives one order through arrival and boarding: updateOrderState looks the order up by id and
 * sets the header, the action button text and the cancel button, and bus events about this order
 * run it again. The action button sends arrival in status 2 and underway in status 3, and the
 * status result that follows refreshes the screen; status 4 opens the order screen instead. A
 * Timer runs from onResume to onPause, and the cancel panel's confirm sends a decline.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import java.util.Timer;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.network.WSOrderArrived;
import ru.aldera.hivetaxidriverapp.network.WSOrderDecline;
import ru.aldera.hivetaxidriverapp.network.WSOrderUnderway;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.ConfigStore;
import ru.aldera.hivetaxidriverapp.ui.BaseViewFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.onlinetaxicity.driver.R;

/**
 * Full order screen for statuses 2 (driving to the client) and 3 (waiting at the client): a pager
 * of the taxi and info pages, the action button and the cancel panel. Status 4 hands over to the
 * taximeter.
 */
public class FOrderWork extends BaseViewFragment {

    long orderId;
    // Two pages, taxi and info, repeated over the pager's range.
    int tabCount = 2;
    Timer refreshTimer;

    ToolbarV1 vToolbar;
    ViewPager vPager;
    TextView vActionButton;
    View vCancelButton;
    View vOrderCancel;

    public static BaseViewFragment newInstance(long orderId) {
        return new FOrderWork().withLong("id", orderId).withViewId(R.layout.f_order_work);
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
        vToolbar = (ToolbarV1) v.findViewById(R.id.ow_toolbar);
        vPager = (ViewPager) v.findViewById(R.id.ow_pager);
        vActionButton = (TextView) v.findViewById(R.id.ow_button_action);
        vCancelButton = v.findViewById(R.id.ow_button_cancel);
        vOrderCancel = v.findViewById(R.id.order_cancel);

        vActionButton.setOnClickListener(new OrderWorkStepOneClickListener(this));
        vCancelButton.setOnClickListener(new OrderWorkStepTwoClickListener(this));
        v.findViewById(R.id.order_cancel_back).setOnClickListener(new OrderWorkStepThreeClickListener(this));
        v.findViewById(R.id.order_cancel_ok).setOnClickListener(new OrderWorkClickListener(this));

        setToolbar(vToolbar, true, "");
        vPager.setAdapter(new OrderWorkPagerAdapter(this, getChildFragmentManager()));
        // Started in the middle of the range so the pages can be swiped both ways; 500000 % 2 == 0
        // is the taxi page.
        vPager.setCurrentItem(500000, false);
        updateOrderState();
    }

    void updateOrderState() {
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        // An unknown id leaves the screen as it was.
        if (order == null) return;
        // Status 4 switches to the order screen for this id and returns before touching any view.
        if (order.status == 4) {
            getWorkActivity().showOrderScreen(orderId, true);
            return;
        }
        // Only status 3 gets the waiting texts; status 2 and any other status get the driving
        // header and R.string.work_map_wait on the button.
        vToolbar.setHeaderText(getString(order.status == 3 ? R.string.order_work_header_wait : R.string.order_work_header_go));
        vActionButton.setText(order.status == 3 ? R.string.work_map_work : R.string.work_map_wait);
        refreshCancelButton();
    }

    /**
     * Cancelling is offered when the config allows unbooking, or once the driver has waited at the
     * client for the configured minutes before a reject.
     */
    void refreshCancelButton() {
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (order == null) return;
        ConfigStore config = ServiceLocator.getDriverStore().config;
        boolean allowed = config.isUnbookOrderAllowed();
        // The wait at the client counts only in status 3 and only when the last status change time
        // is known; otherwise the config flag alone decides.
        if (!allowed && order.status == 3 && order.lastStatusChangeTime != null) {
            long waited = config.getServerTimeMillis() - order.lastStatusChangeTime.getMillis();
            // E.g. a 5 minute setting needs 300000 ms: after 4 minutes at the client the button
            // stays hidden, and from 5 minutes on it is shown.
            allowed = waited >= config.getWaitingBeforeRejectMinutes() * 60 * 1000L;
        }
        vCancelButton.setVisibility(allowed ? View.VISIBLE : View.GONE);
    }

    public void onActionButtonClicked() {
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (order == null) return;

        // Statuses other than 2 and 3 do nothing on this button.
        if (order.status == 2) {
            // Arrival is sent only within the order's allowed driver range.
            if (order.isWithinDriverRange()) {
                getWorkActivity().showProgress();
                WSOrderArrived.request(orderId);
            } else postToast(getString(R.string.you_are_so_far));
        } else if (order.status == 3) {
            getWorkActivity().showProgress();
            WSOrderUnderway.request(orderId);
        }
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

    /**
     * Any status result refreshes the screen, so a result that moves the order to status 4 leads
     * on to the order screen.
     */
    @Subscribe
    public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult e) {
        updateOrderState();
    }

    @Subscribe
    public void onBusUpdateOrder(BusUpdateOrders e) {
        // Only batches whose ids include this order cause a refresh.
        if (e.ids.contains(orderId)) updateOrderState();
    }

    @Subscribe
    public void onBusOrderRemoved(BusOrderRemoved e) {
        // When this order is removed, the fragment takes itself off the work activity.
        if (e.orderId == orderId) getWorkActivity().removeFragment(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTimer = new Timer();
        // A new Timer on each resume, since a cancelled Timer cannot be rescheduled; the cancel
        // button is checked at once instead of waiting for the first one-second tick.
        refreshTimer.scheduleAtFixedRate(new OrderWorkTimerTask(this), 1000, 1000);
        refreshCancelButton();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The Timer is dropped while paused, so no ticks arrive while the screen is not shown.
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
