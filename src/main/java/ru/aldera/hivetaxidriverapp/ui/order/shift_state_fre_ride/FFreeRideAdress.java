/*
 * Shows the ride's start address above a drag-enabled list of route addresses, then moves on to
 * tariff options or submits the order. When newInstance is given an address name, the list is
 * built at once. Without a name, the driver's last location is looked up, and a
 * BusAddressFindNearest or BusAlias event turns the resulting text into a one-point ActiveOrder
 * stored as the activity's routeData before the list is built. Shared state lives in the host
 * AWorkFreeRide (routeData, tariff, selected address), so the fragment only works inside that
 * activity.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.bus.BusAlias;
import ru.aldera.hivetaxidriverapp.bus.BusRemoveItemAddList;
import ru.aldera.hivetaxidriverapp.bus.BusShowFMapAddEditAdress;
import ru.aldera.hivetaxidriverapp.network.WSAddressFindNearest;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariffOption;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.RouteAddress;
import ru.aldera.hivetaxidriverapp.ui.order.OrderStatusItem;
import ru.onlinetaxicity.driver.R;

public class FFreeRideAdress extends Fragment{

    @InjectView(R.id.aa_list) android.support.v7.widget.RecyclerView recyclerView;
    @InjectView(R.id.start_adress) TextView startAdress;
    @InjectView(R.id.info_finish_adress) TextView infoFinishAdress;

    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerViewDragDropManager dragDropManager;
    private RecyclerViewTouchActionGuardManager touchGuardManager;

    private RideAddressAdapter adapter;
    private WS_Address selectedAddress;
    /**
     * Null means the start address still has to be looked up, and the finish-address hint is
     * shown.
     */
    private String nameAdress;

    /**
     * Stores the name under the "nameAdress" key that onActivityCreated reads back; passing null
     * selects the lookup path.
     */
    public static FFreeRideAdress newInstance(String nameAdress) {
        FFreeRideAdress fragment = new FFreeRideAdress();
        Bundle bundle = new Bundle();
        bundle.putString("nameAdress", nameAdress);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_free_ride_adress, container, false);
        ButterKnife.inject(this, v);
        // Registration is paired with the unregister call in onDestroyView, so the @Subscribe
        // handlers only receive events while the view exists.
        App.bus.register(this);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getWorkActivity().getSupportActionBar().setTitle(R.string.title_value_ffree_ride_adress);
        if (getArguments() != null) {
            this.nameAdress = getArguments().getString("nameAdress");
        } else  {
            getWorkActivity().finish();
        }
        infoFinishAdress.setVisibility(nameAdress==null?View.VISIBLE:View.GONE);

        if (nameAdress==null){
        loadNearestAddress();
        }else {
            setupList();
        }
    }
    private void loadNearestAddress() {
        // Uses the tracker's last known coordinates; the list is not built here but later, once an
        // address event reaches setAddress.
        WSAddressFindNearest.request(ServiceLocator.getLocationTracker().lastLocation.getLatitude(), ServiceLocator.getLocationTracker().lastLocation.getLongitude());
    }

    @Subscribe
    public void onBusAddressFindNearest(BusAddressFindNearest event) {
        // FFreeRideMap subscribes to the same event type, so the visibility check keeps a hidden
        // screen from acting on it.
        if (!isVisible()) return;
        List<WS_Address> a_gnl = event.result;
        double lat = ServiceLocator.getLocationTracker().lastLocation.getLatitude(), lon = ServiceLocator.getLocationTracker().lastLocation.getLongitude();
        // A null or empty result falls back to the activity's fetchAddress for the same
        // coordinates; otherwise the first entry is treated as the nearest and formatted with
        // getStreetHomeString(true).
        if ((a_gnl == null) || (a_gnl.size() == 0)) {
            getWorkActivity().fetchAddress(lat, lon);
        } else {
            WS_Address nearest = a_gnl.get(0);
            String display = nearest.getStreetHomeString(true);
            setAddress(display);
        }
    }
    @Subscribe
    public void onBusAlias(BusAlias event) {
        if (!isVisible()) return;
        setAddress(event.alias);
    }

    @OnClick(R.id.aa_button_ready_adress)
    public void onReady() {
        WS_ClientTariff tariff = getWorkActivity().tariff;
        // Without a tariff the error toast is shown and the activity is finished through
        // onButtonCancel.
        if (tariff == null) {
            getWorkActivity().showToast(getString(R.string.error_tarif_settings));
            onButtonCancel();
            return;
        }

        // A null option list counts as empty, and an empty list submits the order directly. Any
        // other list opens FFreeRideOptions, which shows only mutable options, so a tariff whose
        // options are all immutable reaches an options screen with no switches.
        List<WS_ClientTariffOption> fine_options = tariff.options;
        if (fine_options == null) fine_options = new ArrayList<>();

        if (fine_options.size() == 0) {
            getWorkActivity().submitOrder();
        }
        else openOptions();
    }

    private void openOptions() {
        getWorkActivity().showFragment(FFreeRideOptions.newInstance());
    }

    /**
     * Replaces the activity's routeData with a new one-point order at the last known location;
     * GjPoint takes longitude first, the same order FFreeRideMap reads back as cord[0] and
     * cord[1].
     */
    private void setAddress(String address) {
        double lat = ServiceLocator.getLocationTracker().lastLocation.getLatitude(), lon = ServiceLocator.getLocationTracker().lastLocation.getLongitude();
        WS_AddressPoint.GjPoint pt = new WS_AddressPoint.GjPoint(lon, lat);
        ActiveOrder order = new ActiveOrder(address,1,pt);
        getWorkActivity().routeData = order;
        setupList();
    }

    @OnClick(R.id.aa_button_cancel)
    public void onButtonCancel() {
        getWorkActivity().finish();
    }

    /**
     * Each missing link in the chain from routeData to the first route point's display name
     * finishes the activity instead of building the list.
     */
    private void setupList() {
        ActiveOrder order = getWorkActivity().routeData;
        if (order == null) {
            if (getWorkActivity() != null)
                getWorkActivity().finish();
            return;
        }
        List<RouteAddress> ra = order.getRoutePoints();
        if (ra == null) {
            if (getWorkActivity() != null)
                getWorkActivity().finish();
            return;
        }
        RouteAddress adress = ra.get(0);
        if (adress == null) {
            if (getWorkActivity() != null)
                getWorkActivity().finish();
            return;
        }
        String name_adress = adress.getDisplayName();
        if (name_adress == null) {
            if (getWorkActivity() != null)
                getWorkActivity().finish();
            return;
        }
        startAdress.setText(name_adress);
        layoutManager = new LinearLayoutManager(getWorkActivity(), LinearLayoutManager.VERTICAL, false);
        dragDropManager = new RecyclerViewDragDropManager();
        touchGuardManager = new RecyclerViewTouchActionGuardManager();
        // Blocks vertical scrolling while item animations are running.
        touchGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        touchGuardManager.setEnabled(true);

        final RefactoredDefaultItemAnimator animator = new RefactoredDefaultItemAnimator();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(animator);
        selectedAddress = getWorkActivity().getAddress();


        adapter = new RideAddressAdapter(new RideAddressSource(order, selectedAddress, nameAdress));
        // The RecyclerView shows the drag-drop wrapper rather than the inner adapter, so changes
        // must be announced to both, as onBusRemoveItemAddList does.
        wrappedAdapter = dragDropManager.createWrappedAdapter(adapter);
        recyclerView.setAdapter(wrappedAdapter);
        // The guard is attached before the drag-drop manager because in this library the attach
        // order sets touch-handling priority.
        touchGuardManager.attachRecyclerView(recyclerView);
        dragDropManager.attachRecyclerView(recyclerView);
    }
    /**
     * Returns null once the fragment is detached, and throws ClassCastException if the host is any
     * other activity.
     */
    public AWorkFreeRide getWorkActivity() {
        return ((AWorkFreeRide) getActivity());
    }

    @Subscribe
    public void onBusShowFMapAddEditAdress(BusShowFMapAddEditAdress event) {
        getWorkActivity().showFragment(FFreeRideMap.newInstance());
    }

    @Subscribe
    public void onBusRemoveItemAddList(BusRemoveItemAddList event) {
        if (!isVisible()) return;
        // The event position indexes the source's addresses rows; removeAddressAt maps it to a
        // route index through the same source before the row is removed.
        List<OrderStatusItem> addresses = ((RideAddressSource) adapter.orderList).addresses;

        // The row and the route point that it shows are removed together to keep them aligned; the
        // route removal is skipped when the position is past its end.
        removeAddressAt(event.position);
        addresses.remove(event.position);
        adapter.notifyItemRemoved(event.position);
        wrappedAdapter.notifyItemRemoved(event.position);
        adapter.notifyDataSetChanged();
        wrappedAdapter.notifyDataSetChanged();
    }
    private void removeAddressAt(int position) {
        ActiveOrder order = getWorkActivity().routeData;
        // Example: if routeIndex maps row 3 to route index 2 and the route holds two points, the
        // route is left unchanged while the row is still removed.
        int routeIndex = ((RideAddressSource) adapter.orderList).routeIndex(position);
        if (routeIndex < order.getRoutePoints().size())
            order.getRoutePoints().remove(routeIndex);
    }

    @Override
    public void onPause() {
        // Cancels any drag in progress so that it does not continue across the pause.
        if (dragDropManager != null) dragDropManager.cancelDrag();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        ButterKnife.reset(this);
        App.bus.unregister(this);
        // The managers are released and their fields nulled so that they hold no reference to the
        // list after the view is gone, and a repeated call skips them.
        if (dragDropManager != null) {
            dragDropManager.release();
            dragDropManager = null;
        }
        if (touchGuardManager != null) {
            touchGuardManager.release();
            touchGuardManager = null;
        }
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (wrappedAdapter != null) {
            // Releases the whole wrapper chain created by createWrappedAdapter in setupList.
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        adapter = null;
        layoutManager = null;
        super.onDestroyView();
    }
}
