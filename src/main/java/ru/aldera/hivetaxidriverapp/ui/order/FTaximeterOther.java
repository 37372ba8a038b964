/*
 * Shows a taximeter page that lets the driver append the current GPS position to the active
 * order's route, with buttons that switch to sibling pages or reach the parent taximeter.
 * updateDistanceState compares the route's last point with the latest fix, and only a gap above
 * 150 m enables adding, recorded in inRange. A click then requests the nearest address, and the
 * reply arrives on the bus in onBusAddressFindNearest. An alias reply arrives in onBusAlias. Both
 * end in addPointToRoute, which sends the whole extended route through WSOrderEditRoute. The bus
 * handlers act only while the fragment is visible and resumed.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.bus.BusAlias;
import ru.aldera.hivetaxidriverapp.bus.BusOrderEditRoute;
import ru.aldera.hivetaxidriverapp.bus.BusOrderForNavi;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersDischargingChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.network.WSAddressFindNearest;
import ru.aldera.hivetaxidriverapp.network.WSOrderEditRoute;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.RouteAddress;
import ru.aldera.hivetaxidriverapp.ui.BaseViewFragment;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddAddrActivity;
import ru.aldera.hivetaxidriverapp.utils.DialogUtils;
import ru.aldera.hivetaxidriverapp.utils.TintUtils;
import ru.onlinetaxicity.driver.R;

public class FTaximeterOther extends BaseViewFragment implements OrderActivityHost {

	@InjectView(R.id.t_o_add_adress) View emptyView;
	@InjectView(R.id.ic_add_address) ImageView icAddAddress;
	@InjectView(R.id.ic_add_address_value) TextView addAddressValue;
	@InjectView(R.id.ic_image_other_lamp) ImageView imageOtherLamp;
	@InjectView(R.id.t_other_exempt_taximeter_text) TextView exemptText;

	private long orderId;
	/**
	 * Written only by setAddAddressEnabled and setAddAddressDisabled, and read by onAddAdress to
	 * decide whether a click does anything.
	 */
	private boolean inRange = false;
	/**
	 * True between onResume and onPause, and combined with isVisible so that bus replies arriving
	 * while the page is paused or hidden are dropped rather than queued.
	 */
	boolean resumed = false;

	public static BaseViewFragment newInstance(long orderId) {
		return new FTaximeterOther()
				.withLong("id", orderId)
				.withViewId(R.layout.f_taximeter_other);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The "id" key matches the one written by newInstance.
		orderId = getArguments().getLong("id");
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Sets the lamp and exempt-text colours once at start, and later changes arrive through
		// onBusOrdersDischargingChanged.
		updateLampColors();
	}

	@Subscribe
	public void onBusUpdateOrder(BusUpdateOrders event) {
		// Updates for other orders are ignored.
		if (event.ids.contains(orderId))
			updateDistanceState();
	}

	public void updateDistanceState() {
		ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);

		// A missing order sends the activity home, and the block below is then skipped because it
		// needs the order.
		if (order == null && getWorkActivity() != null)
			getWorkActivity().showHome(false);

		if (order != null && getWorkActivity() != null) {
			List<RouteAddress> routePoints = order.getRoutePoints();
			// Expects the route to hold at least one point, because the last entry is the
			// reference position.
			WS_AddressPoint lastPoint = routePoints.get(routePoints.size() - 1).getPoint();

			if (lastPoint == null) {
				setAddAddressDisabled();
				return;
			}

			WS_AddressPoint.GjPoint point = lastPoint.point;
			if (point == null) {
				setAddAddressDisabled();
				return;
			}

			// GeoJSON order puts longitude at index 0 and latitude at index 1, and buildAddress
			// writes points in the same order.
			double lon = point.coordinates[0];
			double lat = point.coordinates[1];

			Location my = ServiceLocator.getLocationTracker().lastLocation;
			// Rejects the fix when it is absent, has a latitude of exactly zero, or is accurate
			// only to 100 m or worse. The same test guards every location use below.
			if (my == null || my.getLatitude() == 0d || my.getAccuracy() >= 100f) {
				showToast(getString(R.string.no_connection_with_satellites));
				setAddAddressDisabled();
				return;
			}

			float[] dist = new float[1];
			// distanceBetween writes the metres into dist[0].
			Location.distanceBetween(lat, lon, my.getLatitude(), my.getLongitude(), dist);
			// The test is strictly greater, so 200 m enables adding while exactly 150 m keeps it
			// disabled.
			if (dist[0] > 150) {
				setAddAddressEnabled();
			} else {
				setAddAddressDisabled();
			}
		}
	}

	@OnClick(R.id.t_o_add_adress)
	public void onAddAdress() {
		if (ServiceLocator.getDriverStore().orderManager.findById(orderId) == null)
			getWorkActivity().showHome(false);

		// Refreshing first makes inRange reflect the current fix, and when it stays false the
		// click does nothing.
		updateDistanceState();
		if (inRange) {
			Location my = ServiceLocator.getLocationTracker().lastLocation;
			if (my == null || my.getLatitude() == 0d || my.getAccuracy() >= 100f) {
				showToast(getString(R.string.no_connection_with_satellites));
				return;
			}
			// The result is not returned here and arrives later as a BusAddressFindNearest event.
			requestNearestAddress(new LatLng(my.getLatitude(), my.getLongitude()));
		}
	}

	@Subscribe
	public void onBusOrdersDischargingChanged(BusOrdersDischargingChanged event) {
		updateLampColors();
	}

	private void updateLampColors() {
		// Discharging selects the lit lamp and link colour, otherwise the off lamp and the theme's
		// main text colour.
		imageOtherLamp.setImageDrawable(getDrawableById(
				App.settings.isDischarging() ? R.drawable.ic_other_lamp : R.drawable.ic_taximetr_lamp_off));

		int linkDef = App.settings.selectByTheme(R.color.text_main, R.color.night_text_main);
		exemptText.setTextColor(getColorById(
				App.settings.isDischarging() ? R.color.text_link : linkDef));
	}

	private void requestNearestAddress(LatLng pos) {
		WSAddressFindNearest.request(pos.latitude, pos.longitude);
	}

	@Override public void onResume() {
		super.onResume();

		resumed = true;
		updateDistanceState();
	}

	@Override public void onPause() {
		resumed = false;

		super.onPause();
	}

	@Subscribe
	public void onBusAddressFindNearest(BusAddressFindNearest event) {
        if (!isVisible() || !resumed) return;

		Location my = ServiceLocator.getLocationTracker().lastLocation;
		if (my == null || my.getLatitude() == 0d || my.getAccuracy() >= 100f) {
			showToast(getString(R.string.no_connection_with_satellites));
			return;
		}

		List<WS_Address> nearest = event.result;
		// With no nearest address, the activity is asked to fetch an address for the current fix
		// instead of a point being added.
		if(nearest == null || nearest.size() == 0) {
			//показать диалог запроса алиаса точки
			getWorkActivity().startAddressFetch(my.getLatitude(), my.getLongitude(), orderId);
			return;
		}
		// Only the first result is used.
		WS_Address n = nearest.get(0);
		ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
		if (order == null) {
			getWorkActivity().showHome(false);
			return;
		}
		addPointToRoute(order, n);
	}

	@Subscribe
	public void onBusAlias(BusAlias event) {
		Log.d("errrbag", "!isVisible()="+!isVisible());
        if (!isVisible() || !resumed) return;

		ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
		// showHome is called here, but the method continues until the later null check returns.
		if (order == null) getWorkActivity().showHome(false);

		Location my = ServiceLocator.getLocationTracker().lastLocation;
		if (my == null || my.getLatitude() == 0d || my.getAccuracy() >= 100f) {
			showToast(getString(R.string.no_connection_with_satellites));
			return;
		}
		// showHome was already called above when the order is missing; this stops before the
		// route is touched.
		if (order == null) return;
		LatLng my2 = new LatLng(my.getLatitude(), my.getLongitude());

		// The new point combines the current fix with the alias carried by the event.
		WS_Address wsAddress = buildAddress(my2, event.alias);
        addPointToRoute(order, wsAddress);
	}

	@Subscribe
	public void onBusOrderEditRoute(BusOrderEditRoute event) {
        if (isVisible() && resumed)
		    DialogUtils.showAddressDialog(this, getString(R.string.point_add_route));
	}

	private void addPointToRoute(ActiveOrder order, WS_Address wsAddress) {
		// The city and region names are cleared on the appended address before it is sent.
		wsAddress.cityName = null;
		wsAddress.regionShortName = null;
		wsAddress.regionName = null;
		wsAddress.cityShortName = null;

		List<WS_Address> routePref = order.route.route;
		Log.d("routeModern", "route=" + new Gson().toJson(routePref));
		List<WS_Address> route = new ArrayList<>();
		// Copies into a fresh list so order.route.route itself is left untouched. Three existing
		// stops yield a four-entry request with the new point last.
		for (WS_Address addr: routePref) route.add(addr);
		route.add(wsAddress);
		Log.d("routeModern", "routeModern=" + new Gson().toJson(route));
		// Progress is shown before the asynchronous request is sent.
		getWorkActivity().showProgress();
		WSOrderEditRoute.request(orderId, route);
	}

	private WS_Address buildAddress(LatLng my2, String alias) {
		WS_Address wsAddress = new WS_Address();
		wsAddress.point = new WS_AddressPoint();
		wsAddress.point.alias = alias;
		// GjPoint takes longitude first, matching how updateDistanceState reads coordinates.
		wsAddress.point.point = new WS_AddressPoint.GjPoint(my2.longitude, my2.latitude);
		return wsAddress;
	}

	private void setAddAddressDisabled() {
		TintUtils.applyTint(icAddAddress, R.color.bg_disabled_day);
		addAddressValue.setTextColor(getColorById(R.color.bg_disabled_day));

		inRange = false;
	}

	private void setAddAddressEnabled() {
		TintUtils.applyTint(icAddAddress, R.color.bg_ic_other_taxometr);
		addAddressValue.setTextColor(getColorById(
				App.settings.selectByTheme(R.color.text_main, R.color.night_text_main)));

		inRange = true;
	}

	@OnClick(R.id.t_o_exempt_taximeter)
	public void onExemptClicked() {
		// Both the exempt and show-taximeter buttons go to page 0, and order info goes to page 1.
		switchPage(0);
	}

	@OnClick(R.id.t_o_show_taximeter)
	public void onShowTaximeter() {
		switchPage(0);
	}

	@OnClick(R.id.t_o_finish_taximeter)
	public void onFinishClicked() {
		// The target FTaximeter is found in the activity's container rather than taken from
		// getParentFragment.
		getTaximeterFragment().onFinishClicked();
	}

	private FTaximeter getTaximeterFragment() {
		return (FTaximeter) getWorkActivity().getSupportFragmentManager().findFragmentById(R.id.work_info_fragment_container);
	}

	/**
	 * The parent fragment is cast to FTaximeter, and false switches its pager without animation.
	 */
	private void switchPage(int i) {
		((FTaximeter) getParentFragment()).mViewPager.setCurrentItem(i, false);
	}

	@OnClick(R.id.t_o_show_order_info)
	public void onShowOrderWorkInfo () {
		switchPage(1);
	}

	@OnClick(R.id.t_o_show_navi)
	public void onShowNavi() {
		ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
		// The order is posted as found, which is null when it has left the order manager.
		App.bus.post(new BusOrderForNavi(order));
	}

	@OnClick(R.id.t_other_add_point)
	public void onAddPoint() {
		// Opens a separate screen for entering a point for this order by hand.
		AddAddrActivity.start(getWorkActivity(), orderId);
	}

	@Override
	public void refreshOrderView() {
		// The host's refresh callback re-runs the distance check.
		updateDistanceState();
	}

	@Override
	public Activity getHostActivity() {
		return getActivity();
	}

}
