/*
 * Shows the delay choices for one order: each of the six buttons gets its own listener, and a
 * click sends WSOrderBeingLate with the minutes read from the button's tag while the progress
 * overlay is shown. When BusOrderLateArrival comes over the Otto bus, the work activity goes back
 * to this order, just as Back and the back control do.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.view.View;

import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.bus.BusOrderLateArrival;
import ru.aldera.hivetaxidriverapp.network.WSOrderBeingLate;
import ru.aldera.hivetaxidriverapp.ui.BaseViewFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.onlinetaxicity.driver.R;

/**
 * Lets the driver tell the server by how many minutes he will be late to the client. Each delay
 * button carries its minutes in its tag.
 */
public class FOrderLateArrival extends BaseViewFragment {

    long orderId;

    public static BaseViewFragment newInstance(long orderId) {
        return new FOrderLateArrival().withLong("id", orderId).withViewId(R.layout.f_order_late_arrival);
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
        setToolbar((ToolbarV1) v.findViewById(R.id.ola_toolbar), true, getString(R.string.order_work_time_delay));
        v.findViewById(R.id.ola_back).setOnClickListener(new LateArrivalBackClickListener(this));
        v.findViewById(R.id.ola_delay_5).setOnClickListener(new LateArrivalClickListener(this));
        v.findViewById(R.id.ola_delay_10).setOnClickListener(new LateArrivalDelayClickListener(this));
        v.findViewById(R.id.ola_delay_15).setOnClickListener(new LateArrivalDelayAltClickListener(this));
        v.findViewById(R.id.ola_delay_20).setOnClickListener(new LateArrivalDelayAlt2ClickListener(this));
        v.findViewById(R.id.ola_delay_30).setOnClickListener(new LateArrivalDelayAlt3ClickListener(this));
        v.findViewById(R.id.ola_delay_45).setOnClickListener(new LateArrivalDelayAlt4ClickListener(this));
    }

    public void onBackClicked() {
        getWorkActivity().showOrder(orderId);
    }

    public void onDelayButtonClicked(View v) {
        // The tag must be a String holding a decimal integer, e.g. "15" sends 15 minutes; a tag
        // that is not a String, or text that is not a number, throws here.
        int minutes = Integer.parseInt((String) v.getTag());
        getWorkActivity().showProgress();
        WSOrderBeingLate.request(orderId, minutes);
    }

    /**
     * Any BusOrderLateArrival delivered to this fragment returns to the screen of the order it was
     * opened for.
     */
    @Subscribe
    public void onBusOrderLateArrival(BusOrderLateArrival e) {
        getWorkActivity().showOrder(orderId);
    }

    /**
     * Back always leads to the order screen and returns true to report the key as handled.
     */
    @Override
    public boolean isBackEnabled() {
        onBackClicked();
        return true;
    }
}
