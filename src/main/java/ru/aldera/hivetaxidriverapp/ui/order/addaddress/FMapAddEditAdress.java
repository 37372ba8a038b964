/*
 * Lets the driver pick a new route point on a map and turns it into an address for the host
 * activity. The map opens on the driver's last known location, and each camera move stores the new
 * centre and restarts a debounce timer. Nearest-address replies from the server are shown and
 * passed to the activity; an empty reply falls back to the activity's geocoding service, and an
 * alias event builds an address straight from the centre. Ready hands the shown text back to the
 * list fragment as its address name, and cancel goes through the activity's back handling. Bus
 * events are received only between onCreateView and onDestroyView.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.squareup.otto.Subscribe;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.bus.BusAlias;
import ru.aldera.hivetaxidriverapp.network.WSAddressFindNearest;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.ui.navi.MapTileProvider;
import ru.onlinetaxicity.driver.R;

public class FMapAddEditAdress extends Fragment
		implements GoogleMap.OnCameraChangeListener, GoogleMap.OnMapClickListener, OnMapReadyCallback {

	public static FMapAddEditAdress newInstance(long orderId) {
		FMapAddEditAdress fragment = new FMapAddEditAdress();
		Bundle args = new Bundle();
		args.putLong("orderId", orderId);
		fragment.setArguments(args);
		return fragment;
	}

	@InjectView(R.id.aa_adress_value) TextView aaAdressValue;
	GoogleMap map;
	private Marker driverMarker;
	private String address;
	/**
	 * Current map centre, first set to the driver's location and then updated by every camera
	 * change; the lookups and built addresses use it.
	 */
	LatLng center;
	private TileOverlayOptions tileOptions;
	/**
	 * Each timer is replaced by a new instance on restart, so at most one of each runs, and both
	 * are cancelled in onDestroyView.
	 */
	private CountDownTimer moveDebounceTimer;
	private CountDownTimer refreshTimer;
	private long orderId;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments()!=null)
			orderId = getArguments().getLong("orderId");
	}
	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.f_map_add_edit_adress, container, false);
		ButterKnife.inject(this, view);
		App.bus.register(this);
		SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
		mapFragment.getMapAsync(this);
		return view;
	}

	/**
	 * Ignored until onMapReady has stored the map.
	 */
	@Override public void onCameraChange(CameraPosition position) {
		if(map == null) return;
		center = position.target;
		// The my-location button starts disabled in onMapReady, so only the first camera change
		// after that turns it and the location layer on and starts the refresh timer.
		if(!map.getUiSettings().isMyLocationButtonEnabled()) {
			map.getUiSettings().setMyLocationButtonEnabled(true);
			map.setMyLocationEnabled(true);
			startRefreshTimer();
		}
		if(moveDebounceTimer != null)
			moveDebounceTimer.cancel();
		startDebounceTimer();
	}

	public void startRefreshTimer() {
		if(refreshTimer != null) refreshTimer.cancel();
		// A new MapLocationDisableTimer built with 10 000 and 10 replaces any running one.
		refreshTimer = new MapLocationDisableTimer(this, 10_000L, 10L);
		refreshTimer.start();
	}
	@Override public void onDestroyView() {
		ButterKnife.reset(this);
		App.bus.unregister(this);
		if(moveDebounceTimer != null) moveDebounceTimer.cancel();
		if(refreshTimer != null) refreshTimer.cancel();
		super.onDestroyView();
	}
	/**
	 * Restarted on each camera change, so a continuous pan keeps pushing it back; the new
	 * MapAddressRetryTimer is built with 1000 and 1.
	 */
	public void startDebounceTimer() {
		if(moveDebounceTimer != null) moveDebounceTimer.cancel();
		moveDebounceTimer = new MapAddressRetryTimer(this, 1000L, 1L);
		moveDebounceTimer.start();
	}

	/**
	 * Package-private so code in this package, such as the timers, can trigger a lookup with a
	 * given centre.
	 */
	void findNearestAddress(LatLng center) {
		WSAddressFindNearest.request(center.latitude, center.longitude);
	}

    /**
     * Replies are ignored while the fragment is not visible.
     */
    @Subscribe public void onBusAddressFindNearest(BusAddressFindNearest event) {
        if(isVisible()) {
            List<WS_Address> addresses = event.result;
            // No server result, so reverse geocoding falls back to the activity's service at the
            // current centre.
            if(addresses==null || addresses.size() == 0) {
                getAddActivity().startAddressFetch(center.latitude, center.longitude);
            } else {
                WS_Address address = addresses.get(0);
                this.address = address.getStreetHomeString(false);
                aaAdressValue.setText(this.address);
                // Only the first result is used; its city and region fields are cleared before it
                // is stored in the activity, leaving the street and point.
                address.cityName = null; address.regionShortName = null; address.regionName = null; address.cityShortName = null;
                getAddActivity().setAddress(address);
            }
        }
    }

	/**
	 * An alias replaces the shown text, and the stored address is built from the current centre
	 * with the alias as its name.
	 */
	@Subscribe public void onBusAlias(BusAlias event) {
		if(!isVisible()) return;
		this.address=event.alias;
		aaAdressValue.setText(address);
		getAddActivity().setAddress(buildAddress(center, address));
	}

	public AddAddrActivity getAddActivity() { return (AddAddrActivity) getActivity(); }
	@Override public void onMapClick(LatLng point) {
		if(point != null && map != null) map.animateCamera(CameraUpdateFactory.newLatLng(point));
	}
	@OnClick(R.id.aa_button_cancel)
	public void onCancel() {
		getAddActivity().onBackPressed();
	}
	private WS_Address buildAddress(LatLng center, String name) {
		WS_Address address = new WS_Address();
		address.point = new WS_AddressPoint();
		address.point.alias = name;
		// GjPoint takes longitude first, then latitude.
		address.point.point = new WS_AddressPoint.GjPoint(center.longitude, center.latitude);
		return address;
	}
	/**
	 * The text shown is passed as the list fragment's address name; if no lookup has set it yet it
	 * is null, and the list fragment then only reorders the existing stops.
	 */
	@OnClick(R.id.aa_button_ready_adress)
	public void onReady() {
		getAddActivity().showFragment(FAddEditAdress.newInstance(orderId, address));
	}
    /**
     * The built-in map controls are turned off apart from zoom gestures; the my-location button
     * stays off until the first camera change.
     */
    @Override public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
		Log.d("typeGeocode", "onMapReady=");
        UiSettings settings = map.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        settings.setRotateGesturesEnabled(false);
        settings.setMapToolbarEnabled(false);
        settings.setZoomGesturesEnabled(true);
        settings.setCompassEnabled(false);
        // Setting 0 uses the normal map, setting 1 hides the base map and draws 512 by 512 tiles
        // from MapTileProvider, and any other value keeps the map's default type.
        switch (App.settings.getDefaultMapsType()) {
            case 0:
				map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case 1:
				map.setMapType(GoogleMap.MAP_TYPE_NONE);
                MapTileProvider tileProvider = new MapTileProvider(512, 512, getActivity());
                tileOptions = new TileOverlayOptions().tileProvider(tileProvider);
                map.addTileOverlay(tileOptions);
                break;
        }
        map.setPadding(dpToPx(0), dpToPx(0), dpToPx(0),  dpToPx(0));
        map.setOnMapClickListener(this);
        // The listeners are registered before showDriverLocation first moves the camera.
        map.setOnCameraChangeListener(this);
        map.setBuildingsEnabled(true);
        // Relies on the location tracker already holding a last location.
        showDriverLocation(ServiceLocator.getLocationTracker().lastLocation.getLatitude(), ServiceLocator.getLocationTracker().lastLocation.getLongitude());
    }
	private void showDriverLocation(double lat, double lon) {
		Log.d("loc_map", "lat=" + lat + " lon=" + lon);
		center = new LatLng(lat, lon);
		addDriverMarker(center, getString(R.string.driver_loc_title), R.drawable.car_location, map);
		// The camera opens on the driver at zoom 17, tilt 45 and bearing 0.
		CameraUpdate center = CameraUpdateFactory.newCameraPosition(new CameraPosition(this.center, 17, 45, 0));
		map.moveCamera(center);
	}
	private void addDriverMarker(LatLng latLng, String text, int image, GoogleMap map) {
        double lat = latLng.latitude;
        double lon = latLng.longitude;
		// Returns without a marker when no map is given; otherwise the new marker is kept in
		// driverMarker.
		if(map == null) return;
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(image);
		driverMarker = map.addMarker(new MarkerOptions().icon(bitmap).position(new LatLng(lat, lon)).title(text));
    }
	/**
	 * Rounds to the nearest pixel: with density 1.5 and dp 3, 4.5 + 0.5 gives 5.
	 */
	public int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		return (int)((displayMetrics.density * dp) + 0.5F);
	}
}
