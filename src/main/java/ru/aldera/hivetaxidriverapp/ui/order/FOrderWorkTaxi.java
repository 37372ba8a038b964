/*
 * Shows the driver's progress on one order as a stage strip plus either the assigned panel or the
 * arrived panel. newInstance puts orderId into the arguments and onCreate reads it back.
 * refreshViews looks up the order and updates the views; it runs on resume, once per second from a
 * TaxiRefreshTask on a Timer while the fragment is resumed, and on bus events. Bus registration
 * spans onActivityCreated to onDestroyView, and the timer spans onResume to onPause.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;

import java.util.Timer;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.onlinetaxicity.driver.R;

public class FOrderWorkTaxi extends BaseFragment {

    long orderId;

    @InjectView(R.id.order_work_taxi_statuses_view)
    VOrderWorkStatuses vStatuses;
    @InjectView(R.id.order_work_taxi_stat_assigned_view)
    VOrderWorkStatAssigned vAssigned;
    @InjectView(R.id.order_work_taxi_stat_arrived_view)
    VOrderWorkStatArrived vArrived;
    /**
     * Created in onResume and cancelled and nulled in onPause, so onPause depends on onResume
     * having run first.
     */
    Timer timer;

    public static FOrderWorkTaxi newInstance(long orderId) {
        FOrderWorkTaxi f = new FOrderWorkTaxi();
        Bundle args = new Bundle();
        args.putLong("id", orderId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getArguments().getLong("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vg = inflater.inflate(R.layout.f_order_work_taxi, container, false);
        ButterKnife.inject(this, vg);
        return vg;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        App.bus.register(this);
    }

    @Override
    public void onDestroyView() {
        App.bus.unregister(this);
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        timer.cancel();
        // A cancelled java.util.Timer cannot be rescheduled, so onResume always creates a fresh
        // one.
        timer = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        timer = new Timer();
        // The first tick comes after 1000 ms and then every 1000 ms; the direct refreshViews call
        // below fills the views without waiting for that first tick.
        timer.scheduleAtFixedRate(new TaxiRefreshTask(this), 1000, 1000);
        refreshViews();
    }


    void refreshViews() {
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        // A missing order or status 1 leaves every view unchanged, keeping whatever it last
        // showed.
        if (order == null) return;
        if (order.status == 1) return;

        vStatuses.updateStages(order);

        // status 2: driver assigned, status 3: driver arrived
        if (order.status == 2) {
            vAssigned.setVisibility(View.VISIBLE);
            vAssigned.updateOrder(order);
            vArrived.setVisibility(View.GONE);
        } else if (order.status == 3) {
            vArrived.setVisibility(View.VISIBLE);
            vArrived.updateOrder(order);
            vAssigned.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult e) {
        refreshViews();
    }

    @Subscribe
    public void onBusUpdateOrder(BusUpdateOrders e) {
        // Order updates carry a set of ids and refresh only when this order is among them, whereas
        // status results always refresh.
        if (e.ids.contains(orderId))
            refreshViews();
    }

}
