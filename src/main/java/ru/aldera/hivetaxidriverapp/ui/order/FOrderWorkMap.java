/*
 * Drives the map screen for one active order. The order id from the arguments is the key for a
 * fresh ActiveOrder lookup on every refresh, so no order object is kept between calls.
 * onActivityCreated sets up the toolbar and address and then asks for the map asynchronously;
 * onMapReady configures the map and installs the camera and location listeners. While the fragment
 * is resumed, a Timer runs a refresh task each second. updateOrderState redraws the toolbar for
 * the order's status: status 2 shows the time until the pickup time, status 3 shows free or paid
 * waiting, and any other status shows the taximeter cost, ride time, distance, speed and idle
 * time. Bus subscribers react to order updates, reestimation and address lookups, and menu clicks
 * send the arrival, underway, decline, reestimate and route-edit requests.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.bus.BusAlias;
import ru.aldera.hivetaxidriverapp.bus.BusOrderReestimated;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.network.WSAddressFindNearest;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersDischarging;
import ru.aldera.hivetaxidriverapp.network.WSOrderArrived;
import ru.aldera.hivetaxidriverapp.network.WSOrderDecline;
import ru.aldera.hivetaxidriverapp.network.WSOrderEditRoute;
import ru.aldera.hivetaxidriverapp.network.WSOrderUnderway;
import ru.aldera.hivetaxidriverapp.network.WSReestimateOrder;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.ConfigStore;
import ru.aldera.hivetaxidriverapp.order.RouteAddress;
import ru.aldera.hivetaxidriverapp.tariff.BaseRide;
import ru.aldera.hivetaxidriverapp.tariff.LegType;
import ru.aldera.hivetaxidriverapp.tariff.Ride;
import ru.aldera.hivetaxidriverapp.tariff.TaximeterRegistry;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.BaseViewFragment;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddAddrActivity;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.onlinetaxicity.driver.R;

public class FOrderWorkMap extends BaseViewFragment implements OnMapReadyCallback {

    @InjectView(R.id.owm_toolbar)
    ToolbarV1 vToolbar;

    @InjectView(R.id.owm_address)
    TextView vAddress;
    @InjectView(R.id.owm_address_type)
    TextView vAddressType;
    @InjectView(R.id.owm_button_delay)
    View vDelay;

    @InjectView(R.id.owm_menu)
    View vMenu;

    @InjectView(R.id.order_cancel)
    FrameLayout vOrderCancel;
    @InjectView(R.id.owm_menu_action)
    TextView vMenuActionButton;
    @InjectView(R.id.owm_menu_cancel_order)
    TextView vMenuCancelButton;

    @InjectView(R.id.owm_rel_placement)
    View vReleaseOrderPlacement;
    @InjectView(R.id.owm_rel_adress_start)
    TextView vReleaseOrderAddress;

    @InjectView(R.id.owm_ride_time)
    TextView vRideTime;
    @InjectView(R.id.owm_ride_dist)
    TextView vRideDist;
    @InjectView(R.id.owm_ride_speed)
    TextView vRideSpeed;
    @InjectView(R.id.owm_button_idle)
    View vIdleButton;
    @InjectView(R.id.owm_button_idle_icon)
    ImageView vIdleIcon;
    @InjectView(R.id.owm_button_idle_time)
    TextView vIdleTime;
    @InjectView(R.id.owm_menu_ride_items)
    View vMenuRideItems;
    @InjectView(R.id.owm_menu_rel)
    TextView vMenuRel;

    boolean enabled = true;
    /**
     * Set by requestRoute once the order is found, before its points are validated, so it can be
     * true even when no route request went out.
     */
    boolean routeDrawn = false;
    /**
     * Created in onResume and cancelled and cleared in onPause, so it is non-null only while the
     * fragment is resumed.
     */
    Timer timer;

    List<LatLng> routePoints;

    /**
     * Stays null until onMapReady runs while the fragment is visible; the camera helpers and
     * requestRoute do nothing while it is null.
     */
    GoogleMap map;
    private long orderId;
    /**
     * Holds the result of the last checkNearPoint call, which onAddPoint reads right after making
     * that call.
     */
    private boolean nearClient = false;

    /**
     * Stores the order id under "id", which onCreate reads back, and binds the work map layout.
     */
    public static BaseViewFragment newInstance(long orderId) {
        return new FOrderWorkMap().withLong("id", orderId).withViewId(R.layout.f_order_work_map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance; a fragment created any other way has no
        // arguments bundle here.
        this.orderId = getArguments().getLong("id");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //toolbar
        setToolbar(vToolbar, true, "");
        vToolbar.setHeaderGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        vToolbar.setHeaderUpGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        vToolbar.setHeaderTypeface(Typeface.DEFAULT_BOLD);
        // Both updaters are called again from the bus handlers, so they must tolerate repeated
        // calls and a missing order.
        updateCallSmsIcons();
        updateAddressText();

        // The map is a child fragment in this layout. getMapAsync calls onMapReady later, so
        // nothing in this method can use map yet.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.owm_map);
        mapFragment.getMapAsync(this);
    }

    /**
     * Returns without touching the toolbar when the order is gone or has status 4. Otherwise the
     * call icon shows success for callStatus 0, never-called for -1, and failed for any other
     * value.
     */
    private void updateCallSmsIcons() {
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (order == null || order.status == 4) return;

        // Each icon is set in place, so running this on every status or order bus event does not
        // pile icons up.
        vToolbar.showStatIndicators();

// SMS
        vToolbar.setSmsIcon(R.drawable.sms_disabled_vector);

        // messageStatus 1 or 2 shows sent and 3 shows delivered; any other value, including 0,
        // shows not sent, so each branch overwrites the disabled icon set above.
        if (order.messageStatus == 1 || order.messageStatus == 2)
            vToolbar.setSmsIcon(R.drawable.sms_sent_vector);
        else if (order.messageStatus == 3)
            vToolbar.setSmsIcon(R.drawable.sms_delivered_vector);
        else
            vToolbar.setSmsIcon(R.drawable.sms_not_sent_vector);

// CALL
        if (order.callStatus == 0)
            vToolbar.setCallIcon(R.drawable.call_success_vector);
        else if (order.callStatus == -1)
            vToolbar.setCallIcon(R.drawable.call_never_vector);
        else
            vToolbar.setCallIcon(R.drawable.call_failed_vector);
    }

    /**
     * On status 4 shows the destinations: every point after the first, one per line, using city
     * info when it is non-null and the plain text otherwise. For example, a route of A, B, C shows
     * "B\nC", and a one-point route shows the generic city string. Any other status shows the
     * first point as the pickup address.
     */
    void updateAddressText() {
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (order == null) return;

        List<RouteAddress> points = order.getRoutePoints();
        if (order.status == 4) {
            vAddressType.setText(R.string.work_map_arr_adr);

            if (points.size() == 1)
                vAddress.setText(R.string.work_map_adress_city);
            else {
                ArrayList<String> addrTexts = new ArrayList<>();
                for (int i = 1; i < points.size(); i++) {
                    RouteAddress point = points.get(i);
                    String text = point.getCityInfo();
                    addrTexts.add(text != null ? text : point.getText());
                }
                vAddress.setText(TextUtils.join("\n", addrTexts));
            }
        } else {
            vAddressType.setText(R.string.work_map_adr_start);

            // Assumes the route has at least one point; an empty list throws here.
            RouteAddress point = points.get(0);
            String text = point.getCityInfo();
            vAddress.setText(text != null ? text : point.getText());
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // If the callback arrives while the fragment is hidden, map stays null and every
        // map-dependent method keeps returning early.
        if (!isVisible()) return;
        this.map = map;
        this.map.clear();

        UiSettings uiSettings = this.map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setRotateGesturesEnabled(true);
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setZoomGesturesEnabled(true);
        // The zoom of 16 gives the camera a scale even without a location fix. With a fix, the
        // camera jumps to that position at zoom 17 with tilt 60 and bearing 0.
        this.map.moveCamera(CameraUpdateFactory.zoomTo(16.0F));
        this.map.setMyLocationEnabled(true);
        this.map.setTrafficEnabled(true);
        this.map.setBuildingsEnabled(true);

        this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        Location location = ServiceLocator.getLocationTracker().lastLocation;
        if (location != null) {
            CameraUpdate updateCamera = CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()),
                            17.0F, 60, 0));
            this.map.moveCamera(updateCamera);
        }

        // These listener objects hold the fragment, which is how my-location clicks, camera moves
        // and location changes reach the camera helpers below.
        this.map.setOnMyLocationButtonClickListener(new OrderWorkMapMyLocationButtonListener(this));
        this.map.setOnCameraMoveStartedListener(new OrderWorkMapCameraMoveListener(this));
        this.map.setOnMyLocationChangeListener(new OrderWorkMapMyLocationChangeListener(this));
    }

    /**
     * Keeps the current camera but replaces its target, bearing, tilt (60) and zoom (17). location
     * must be non-null.
     */
    void animateCameraBearing(GoogleMap map, Location location, float bearing) {
        if (map == null) {
            return;
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                CameraPosition.builder(map.getCameraPosition()).target(new LatLng(location.getLatitude(), location.getLongitude())).bearing(bearing).tilt(60).zoom(17.0F).build());
        map.animateCamera(cameraUpdate);
    }

    /**
     * Same as animateCameraBearing, except the current bearing is kept.
     */
    void animateCamera(GoogleMap map, Location location) {
        if (map == null) {
            return;
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                CameraPosition.builder(map.getCameraPosition()).target(new LatLng(location.getLatitude(), location.getLongitude())).tilt(60).zoom(17.0F).build());
        map.animateCamera(cameraUpdate);
    }

    /**
     * Any status result refreshes the toolbar icons and the address, whichever order it concerns;
     * the handler below filters by id.
     */
    @Subscribe
    public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult e) {
        updateCallSmsIcons();
        updateAddressText();
    }

    @Subscribe
    public void onBusUpdateOrder(BusUpdateOrders e) {
        // orderId is autoboxed to Long for the contains check, so ids must hold Long values for a
        // match.
        if (!e.ids.contains(orderId)) return;
        updateCallSmsIcons();
        updateAddressText();
    }


    /**
     * Builds "lat,lng" strings and asks the route API for a route. On status 4 the route runs from
     * the first to the last route point, and the points in between become waypoints and polyline
     * points. On any other status it runs from the given location to the first point. Any point
     * without coordinates shows an error toast and sends nothing.
     */
    void requestRoute(Location location) {
        if (map == null) return;
        Log.d("st2", "orderId=" + orderId);
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);

        if (order == null) {
            App.bus.post(new BusShowToast(getString(R.string.error_order)));
            return;
        }
        routeDrawn = true;
        List<RouteAddress> orderPoints = order.getRoutePoints();
        // wayPoints starts as "" only when there are middle points to append, otherwise null is
        // passed on. For example, four points give i = 1 and 2, which yields
        // "lat1,lng1|lat2,lng2".
        String wayPoints = order.status == 4 && orderPoints.size() > 2 ? "" : null;
        String startPoint, endPoint;
        final ArrayList<LatLng> polyLinePoints = new ArrayList<>();
        if (order.status == 4) {
            float[] pc = getPointCoords(orderPoints, 0);
            if (pc == null) {
                App.bus.post(new BusShowToast(getString(R.string.error_cost_navi)));
                return;
            }
            // Coordinates are stored longitude first, so pc[1] is the latitude, as in the LatLng
            // built below.
            startPoint = pc[1] + "," + pc[0];
            if (orderPoints.size() > 1) {
                pc = getPointCoords(orderPoints, orderPoints.size() - 1);
                if (pc == null) {
                    App.bus.post(new BusShowToast(getString(R.string.error_cost_navi)));
                    return;
                }
                // A one-point ride on status 4 leaves endPoint null, and that is rejected below
                // with a toast.
                endPoint = pc[1] + "," + pc[0];
            } else endPoint = null;
        } else {
            // This branch dereferences location, so callers must pass a non-null fix here.
            startPoint = location.getLatitude() + "," + location.getLongitude();
            float[] pc = getPointCoords(orderPoints, 0);
            if (pc == null) {
                App.bus.post(new BusShowToast(getString(R.string.error_cost_navi)));
                return;
            }
            endPoint = pc[1] + "," + pc[0];
        }

        if (order.status == 4 && orderPoints.size() > 2) {
            for (int i = 1; i < orderPoints.size() - 1; i++) {
                float[] pc = getPointCoords(orderPoints, i);
                if (pc == null) {
                    App.bus.post(new BusShowToast(getString(R.string.error_cost_navi)));
                    return;
                }
                polyLinePoints.add(new LatLng(pc[1], pc[0]));
                wayPoints += i == 1 ? pc[1] + "," + pc[0] : "|" + pc[1] + "," + pc[0];
            }
        }

        if (endPoint == null) {
            App.bus.post(new BusShowToast(getString(R.string.error_cost_navi)));
            return;
        }

        // polyLinePoints holds only the middle stops; the callback receives these together with
        // the fragment.
        ServiceLocator.getGoogleRouteApi().getGoogleRoute(startPoint, endPoint, wayPoints, null,
                new RouteResponseCallback(this, polyLinePoints));
    }

    /**
     * Returns null at the first missing link: no list, no entry, no point or no coordinates. pp_i
     * must be within range, because get throws otherwise.
     */
    private float[] getPointCoords(List<RouteAddress> pp, int pp_i) {
        return pp == null ? null
                : pp.get(pp_i) == null
                ? null
                : pp.get(pp_i).getPoint() == null
                ? null
                : pp.get(pp_i).getPoint().point == null
                ? null
                : pp.get(pp_i).getPoint().point.coordinates;
    }

    void updateOrderState() {
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (order == null) return;

        ConfigStore configStore = ServiceLocator.getDriverStore().config;

        //order serving
        if (order.status == 2) {
            vIdleButton.setVisibility(View.GONE);
            vDelay.setVisibility(View.GONE);

            if (order.beingLateStartTime != null) {
                // Seconds until beingLateStartTime by the server clock. The delay button appears
                // only once that moment is reached or has passed (delay <= 0).
                long delay = (order.beingLateStartTime.getMillis() - configStore.getServerTimeMillis()) / 1000;
                vDelay.setVisibility(delay <= 0 ? View.VISIBLE : View.GONE);
            }

            // A positive value counts down to the pickup time in the good colour. Otherwise the
            // time elapsed since then is shown in the danger colour. For example, 90 s ahead shows
            // "01:30".
            long toArrival = (order.indicateTime.getMillis() - configStore.getServerTimeMillis()) / 1000;

            if (toArrival > 0) {
                vToolbar.setHeaderUpText(getString(R.string.order_work_time_to_go));

                int textColorGood = getColorById(R.color.text_good);
                vToolbar.setHeaderUpTextColor(textColorGood);
                vToolbar.setHeaderTextColor(textColorGood);

                showTimer(toArrival);
            } else {
                vToolbar.setHeaderUpText(getString(R.string.order_work_time_delay));
                showTimer(-toArrival);

                int textColorDanger = getColorById(R.color.text_danger);
                vToolbar.setHeaderUpTextColor(textColorDanger);
                vToolbar.setHeaderTextColor(textColorDanger);
            }

            //order serving but we're there!
        } else if (order.status == 3) {
            // Waiting at the pickup also measures against indicateTime: before it, the free
            // waiting time counts down; after it, the paid waiting time counts up.
            vDelay.setVisibility(View.GONE);
            vIdleButton.setVisibility(View.GONE);
            long toArrival = (order.indicateTime.getMillis() - configStore.getServerTimeMillis()) / 1000;

            if (toArrival > 0) {
                int textColorGood = getColorById(R.color.text_good);
                vToolbar.setHeaderUpTextColor(textColorGood);
                vToolbar.setHeaderTextColor(textColorGood);
                showTimer(toArrival);

                vToolbar.setHeaderUpTextRes(R.string.order_work_free_idle);
            } else {
                showTimer(-toArrival);
                vToolbar.setHeaderUpTextRes(R.string.order_work_paid_idle);

                int textColorDanger = getColorById(R.color.text_danger);
                vToolbar.setHeaderUpTextColor(textColorDanger);
                vToolbar.setHeaderTextColor(textColorDanger);
            }
            //order's ride
        } else {
            // Every other status, including the ride itself (status 4), shows the taximeter and
            // the release-order row.
            vDelay.setVisibility(View.GONE);
            vIdleButton.setVisibility(View.VISIBLE);
            updateRideInfo();
            updateReleaseInfo();
        }
    }

    /**
     * Negative input is clamped to 0, and hours appear only when they are non-zero. For example,
     * 3725 gives "01:02:05" and 125 gives "02:05".
     */
    void showTimer(long diffSeconds) {
        if (diffSeconds < 0) diffSeconds = 0;
        long hour = diffSeconds / 3600;
        long minute = (diffSeconds / 60) % 60;
        long second = diffSeconds % 60;

        String s = hour != 0 ? String.format("%02d:%02d:%02d", hour, minute, second) : String.format("%02d:%02d", minute, second);

        vToolbar.setHeaderText(s);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling stops the fixed-rate task so no refresh runs while the fragment is paused.
        // This assumes onResume created the timer.
        timer.cancel();
        timer = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        timer = new Timer();
        // The first run comes after one second and then every second after that. updateOrderState
        // is called directly so the screen is current without waiting for the first tick.
        timer.scheduleAtFixedRate(new MapRefreshTask(this), 1000, 1000);
        updateOrderState();
    }

    @OnClick(R.id.owm_button_delay)
    public void onDelayClicked() {
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (order == null) return;
        getWorkActivity().showLateArrival(orderId);
    }

    @OnClick(R.id.owm_button_menu)
    public void onMenuClicked() {
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (order == null) return;

        // The action label follows the status: 2 is wait, 3 is work, and anything else is done.
        // The cancel item is hidden and the ride items are shown only on status 4.
        if (order.status == 2)
            vMenuActionButton.setText(R.string.work_map_wait);
        else if (order.status == 3)
            vMenuActionButton.setText(R.string.work_map_work);
        else
            vMenuActionButton.setText(R.string.work_map_done);

        vMenuCancelButton.setVisibility(order.status == 4 ? View.GONE : View.VISIBLE);
        vMenuRideItems.setVisibility(order.status == 4 ? View.VISIBLE : View.GONE);
        updateMenuRelColor();
        vMenu.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.owm_close_menu)
    public void onCloseMenuClicked() {
        vMenu.setVisibility(View.GONE);
    }

    @OnClick(R.id.owm_menu_cancel_order)
    public void onCancelOrderClicked() {
        vMenu.setVisibility(View.GONE);
        vOrderCancel.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.order_cancel_back)
    public void onOrderCancelBackClicked() {
        vOrderCancel.setVisibility(View.GONE);
    }

    @OnClick(R.id.order_cancel_ok)
    public void onOrderCancelOkClicked() {
        vOrderCancel.setVisibility(View.GONE);
        // Progress is shown before the decline request; its result comes back outside this method.
        getWorkActivity().showProgress();
        WSOrderDecline.request(orderId);
    }

    /**
     * Status 2 sends arrival only when isOrderReachable holds, and otherwise shows a toast. Status
     * 3 sends underway. Status 4 sends a reestimate with the plain taximeter's report and, when
     * both a continuation taximeter and secondTariffDto exist, a continuation report too. Without
     * a plain taximeter nothing is sent and no progress is shown.
     */
    @OnClick(R.id.owm_menu_action)
    public void onActionClicked() {
        vMenu.setVisibility(View.GONE);
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (order == null) return;

        if (order.status == 2) {
            if (isOrderReachable()) {
                getWorkActivity().showProgress();
                WSOrderArrived.request(orderId);
            } else postToast(getString(R.string.you_are_so_far));
        } else if (order.status == 3) {
            getWorkActivity().showProgress();
            WSOrderUnderway.request(orderId);
        } else if (order.status == 4) {
            BaseRide theRide = TaximeterRegistry.getInstance().getTaximeter(order.getOrderKeyPlain());
            BaseRide rideCont = TaximeterRegistry.getInstance().getTaximeter(order.getOrderKeyCont());
            if (theRide != null) {
                getWorkActivity().showProgress();
                Ride theSeg = theRide.createReport(order);
                Ride contSeg = rideCont != null && order.secondTariffDto != null
                        ? rideCont.createReport(order) : null;
                WSReestimateOrder.request(order.id, theSeg, contSeg);
            }
        } else getWorkActivity().removeInfoFragment();
    }

    @Subscribe
    public void onBusOrderReestimated(BusOrderReestimated e) {
        // Results flagged onlyIdle do not open the finish screen. It opens only while the order
        // still exists and the activity is attached.
        if (e.onlyIdle) return;
        if (ServiceLocator.getDriverStore().orderManager.findById(orderId) == null) return;
        ActivityWork activityWork = getWorkActivity();
        if (activityWork != null)
            activityWork.showOrderFinish(orderId, e.theRide, e.rideCont);
    }

    @OnClick(R.id.owm_menu_details)
    public void onMenuDetialsClicked() {
        vMenu.setVisibility(View.GONE);
        getWorkActivity().showOrderScreen(orderId, true);
    }

    private boolean isOrderReachable() {
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        // A missing order counts as unreachable.
        if (order == null) return false;
        return order.isWithinDriverRange();
    }

    /**
     * Back closes the cancel dialog first, then the menu, and reports the press as handled. Only
     * when neither is open does the base class decide.
     */
    @Override
    public boolean isBackEnabled() {
        if (vOrderCancel.getVisibility() == View.VISIBLE) {
            vOrderCancel.setVisibility(View.GONE);
            return true;
        }
        if (vMenu.getVisibility() == View.VISIBLE) {
            vMenu.setVisibility(View.GONE);
            return true;
        }
        return super.isBackEnabled();
    }


    /**
     * Assumes the order exists. Starts the plain taximeter from tariffDto when none is registered,
     * then the continuation from secondTariffDto. The report comes from the taximeter for the
     * order's current mode key.
     */
    void updateRideInfo() {

        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);

        BaseRide baseRide = TaximeterRegistry.getInstance().getTaximeter(order.getOrderKeyPlain());
        if (baseRide == null && order.tariffDto != null) {
            order.startTariffCalc(order.tariffDto, order.getOrderKeyPlain());
            baseRide = TaximeterRegistry.getInstance().getTaximeter(order.getOrderKeyPlain());
        }

        if (baseRide != null) {
            if (order.secondTariffDto != null && TaximeterRegistry.getInstance().getTaximeter(order.getOrderKeyCont()) == null)
                order.startTariffCalc(order.secondTariffDto, order.getOrderKeyCont());

            // Any exception while building the report or formatting it is logged, and the views
            // keep their previous values.
            try {
                BaseRide theRide = TaximeterRegistry.getInstance().getTaximeter(order.getOrderKeyForMode());
                Ride ride = theRide.createReport(order);

                float cost = ride.getCalculatedTotal();
                order.ride = ride; // save last meter reading

                // Below 1000, the whole part is followed by two underlined superscript digits, so
                // 152.07 shows as 152 with "07" raised. From 1000 up, the cost is rounded to a
                // whole number.
                if (cost < 1000) {
                    int finalCostP = (int) (cost * 100 % 100); // 1.52 --> 52
                    vToolbar.setHeaderText(Html.fromHtml(String.format((int) cost + "<sup><small><u>%02d</u></small></sup>", finalCostP)));
                } else
                    vToolbar.setHeaderText("" + MoneyFormatter.roundToInt(cost));

                vToolbar.setHeaderTextSize(40);

                // Ride time is measured from lastStatusChangeTime by the server clock, and hours
                // appear only from 60 minutes on. For example, 3725 s gives mins 62, secs 5, hrs 1
                // and mins 2, shown as "1:02:05"; 125 s shows "2:05".
                long rideTimeS = (ServiceLocator.getDriverStore().config.getServerTimeMillis() - order.lastStatusChangeTime.getMillis()) / 1000;
                int mins = (int) (rideTimeS / 60);
                int secs = (int) (rideTimeS % 60);

                int hrs = mins / 60;
                mins = hrs > 0 ? mins % 60 : mins;

                String minsS = (mins < 10 ? "0" : "") + mins;
                String secsS = (secs < 10 ? "0" : "") + secs;

                String ms = hrs > 0 ? hrs + ":" + minsS : "" + mins;

                vRideTime.setText(ms + ":" + secsS);
                // The report's distance is in metres, so it is divided by 1000 to show kilometres.
                vRideDist.setText(MoneyFormatter.formatRounded(((float) ride.calculation.distance) / 1000));

                Location location = ServiceLocator.getLocationTracker().lastLocation;
                // Converts m/s to km/h: 10 m/s gives 10 * 3600 / 1000 = 36. Without a fix the
                // speed shows 0.
                int speed = location != null ? (int) location.getSpeed() * 3600 / 1000 : 0;
                vRideSpeed.setText("" + speed);

                updateIdleInfo(theRide, ride);
            } catch (Exception e) {
                Log.e("test", "", e);
            }
        }
    }

    void updateReleaseInfo() {
        // Shows the row with the other order's start address while such an order exists and hides
        // it otherwise.
        ActiveOrder theOrder = ServiceLocator.getDriverStore().orderManager.findFreeOrder(orderId); //find if there's anotther order attached
        if (theOrder != null) {
            vReleaseOrderPlacement.setVisibility(View.VISIBLE);
            vReleaseOrderAddress.setText(theOrder.startText);
        } else vReleaseOrderPlacement.setVisibility(View.GONE);
    }

    @OnClick(R.id.owm_rel_placement)
    public void onReleaseOrderClicked() {
        ActiveOrder theOrder = ServiceLocator.getDriverStore().orderManager.findFreeOrder(orderId);
        // Opens the same free order that updateReleaseInfo found; nothing happens if it has gone
        // since.
        if (theOrder != null)
            getWorkActivity().showOrder(theOrder.id);
    }

    void updateIdleInfo(BaseRide theRide, Ride theRide1) {
        // The orange background marks the taximeter's Idle leg. The idle counter comes from the
        // report's duration and is shown as m:ss with minutes unbounded, so 75 s shows "1:15". At
        // zero the counter is hidden.
        vIdleButton.setBackgroundResource(theRide.getState() == LegType.Idle ? R.drawable.round_button_orange : R.drawable.round_button_white);
        long idleS = theRide1.getDurationMillis() / 1000;
        if (idleS > 0) {
            vIdleTime.setVisibility(View.VISIBLE);

            if (theRide.getState() == LegType.Idle) {
                vIdleIcon.setImageResource(R.drawable.icon_play);
                vIdleTime.setTextColor(Color.WHITE);
            } else {
                vIdleIcon.setImageResource(R.drawable.icon_idle_b);
                vIdleTime.setTextColor(Color.BLACK);
            }

            int idleM = (int) (idleS / 60);
            int idleSec = (int) (idleS % 60);
            String secs = (idleSec < 10 ? "0" : "") + idleSec;
            vIdleTime.setText("" + idleM + ":" + secs);
        } else {
            vIdleTime.setVisibility(View.GONE);
            vIdleIcon.setImageResource(R.drawable.icon_idle_b);
        }
    }

    @OnClick(R.id.owm_button_idle)
    public void onIdleClicked() {
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (order == null) return;
        BaseRide theSeg = TaximeterRegistry.getInstance().getTaximeter(order.getOrderKeyPlain());
        // Toggles idle on both the plain and the continuation taximeters so they switch together,
        // then redraws at once instead of waiting for the next tick.
        if (theSeg != null)
            theSeg.toggleIdle(true);

        BaseRide contSeg = TaximeterRegistry.getInstance().getTaximeter(order.getOrderKeyCont());
        if (contSeg != null)
            contSeg.toggleIdle(true);
        updateRideInfo();
    }

    @OnClick(R.id.owm_menu_rel)
    public void onExemptClicked() {
        vMenu.setVisibility(View.GONE);

        // Flips the discharging flag locally and sends the new value. The menu colour changes the
        // next time onMenuClicked runs updateMenuRelColor.
        App.settings.setDischarging(!App.settings.isDischarging());
        WSMethodOrdersDischarging.request(App.settings.isDischarging());
    }

    @OnClick(R.id.owm_menu_add_point)
    public void onAddPoint() {
        vMenu.setVisibility(View.GONE);
        if (ServiceLocator.getDriverStore().orderManager.findById(orderId) == null) {
            getWorkActivity().showHome(false);
            return;
        }
        // The nearest-address request goes out only when checkNearPoint set nearClient and the fix
        // is usable. Its answer arrives in onBusAddressFindNearest.
        checkNearPoint();
        if (nearClient) {
            Location location = ServiceLocator.getLocationTracker().lastLocation;
            // A fix counts as usable only when it exists, its latitude is non-zero and its
            // accuracy is under 100 m. The bus handlers below use the same test.
            if (location == null || location.getLatitude() == 0 || location.getAccuracy() >= 100) {
                showToast(getString(R.string.no_connection_with_satellites));
            } else {
                findNearestAddress(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        }
    }

    /**
     * Measures from the last route point to the current fix. nearClient becomes true only when
     * that distance is more than 150 m, so a point 200 m away gives true. A distance of 150 m or
     * less, a point without coordinates, or an unusable fix all give false.
     */
    public void checkNearPoint() {
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (order == null) {
            getWorkActivity().showHome(false);
            return;
        }
        List<RouteAddress> pp = order.getRoutePoints();
        // Assumes a non-empty route; an empty list throws on this index.
        WS_AddressPoint pp_end = pp.get(pp.size() - 1).getPoint();
        if (pp_end == null || pp_end.point == null) {
            setNotNear();
        } else {
            double pointEnd_1 = pp_end.point.coordinates[0];
            double pointEnd_2 = pp_end.point.coordinates[1];
            Location location = ServiceLocator.getLocationTracker().lastLocation;
            if (location == null || location.getLatitude() == 0 || location.getAccuracy() >= 100) {
                showToast(getString(R.string.no_connection_with_satellites));
                setNotNear();
            } else {
                float[] f = new float[1];
                // distanceBetween takes latitude first and writes the distance in metres into
                // f[0].
                Location.distanceBetween(pointEnd_2, pointEnd_1, location.getLatitude(), location.getLongitude(), f);
                if (f[0] > 150) {
                    setNear();
                } else {
                    setNotNear();
                }
            }
        }
    }

    private void setNotNear() {
        nearClient = false;
    }

    private void setNear() {
        nearClient = true;
    }

    private void findNearestAddress(LatLng latLng) {
        WSAddressFindNearest.request(latLng.latitude, latLng.longitude);
    }

    @Subscribe
    public void onBusAddressFindNearest(BusAddressFindNearest e) {
        if (!isVisible()) return;
        Location location = ServiceLocator.getLocationTracker().lastLocation;
        if (location == null || location.getLatitude() == 0 || location.getAccuracy() >= 100) {
            showToast(getString(R.string.no_connection_with_satellites));
        } else {
            List<WS_Address> addresses = e.result;

            // With no result, the activity fetches an address for the current position itself.
            // Otherwise the first result is appended to the route.
            if (addresses == null || addresses.size() == 0) {
                getWorkActivity().startAddressFetch(location.getLatitude(), location.getLongitude(), orderId);
            } else {
                ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
                if (order == null) {
                    getWorkActivity().showHome(false);
                    return;
                }
                editRoute(order, addresses.get(0));
            }
        }
    }

    @Subscribe
    public void onBusAlias(BusAlias e) {
        if (!isVisible()) return;
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (order == null) {
            getWorkActivity().showHome(false);
            return;
        }
        Location location = ServiceLocator.getLocationTracker().lastLocation;
        if (location == null || location.getLatitude() == 0 || location.getAccuracy() >= 100) {
            showToast(getString(R.string.no_connection_with_satellites));
        } else {
            // Builds an address at the current position that carries the alias, then appends it
            // like a found address.
            WS_Address address = buildAddress(new LatLng(location.getLatitude(), location.getLongitude()), e.alias);
            editRoute(order, address);
        }
    }

    private WS_Address buildAddress(LatLng latLng, String alias) {
        WS_Address addr = new WS_Address();
        addr.point = new WS_AddressPoint();
        addr.point.alias = alias;
        // GjPoint gets longitude first, which matches the coordinate order read by getPointCoords.
        addr.point.point = new WS_AddressPoint.GjPoint(latLng.longitude, latLng.latitude);
        return addr;
    }

    private void editRoute(ActiveOrder order, WS_Address addr) {
        // Clears the city and region names on the passed address itself, so the caller's object is
        // changed.
        addr.cityName = null;
        addr.regionShortName = null;
        addr.regionName = null;
        addr.cityShortName = null;
        List<WS_Address> route = order.route.route;
        Log.d("routeModern", "route=" + new Gson().toJson(route));

        // Copying into a new list leaves order.route.route unchanged; the new address is added as
        // the final point of the copy sent to the server.
        List<WS_Address> routeModern = new ArrayList<>();

        for (WS_Address elem : route) {
            routeModern.add(elem);
        }

        routeModern.add(addr);

        Log.d("routeModern", "routeModern=" + new Gson().toJson(routeModern));

        getWorkActivity().showProgress();
        WSOrderEditRoute.request(orderId, routeModern);
    }

    @OnClick(R.id.owm_menu_edit_route)
    public void onAddAdress() {
        vMenu.setVisibility(View.GONE);
        AddAddrActivity.start(getWorkActivity(), orderId);
    }

    private void updateMenuRelColor() {
        // The base colour follows the theme, and the link colour replaces it while discharging is
        // on.
        int color = App.settings.selectByTheme(R.color.text_main, R.color.night_text_main);
        color = App.settings.isDischarging() ? R.color.text_link : color;
        vMenuRel.setTextColor(getColorById(color));
    }
}
