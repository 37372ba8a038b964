/*
 * Lets the driver pick a point on a map and turns the map center into an address for the free
 * ride. Once the map is ready, it is configured, the route's points get markers, and the camera
 * jumps to the last known location. Each camera move stores the new center and restarts a debounce
 * timer. Address results and aliases arriving on the bus fill the label, the activity's address
 * and addressReady, and the ready button then opens FFreeRideAdress with that text. When no usable
 * location exists, googleMap stays null and the camera and click handlers do nothing.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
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
import ru.aldera.hivetaxidriverapp.order.RouteAddress;
import ru.aldera.hivetaxidriverapp.ui.navi.MapTileProvider;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.onlinetaxicity.driver.R;

public class FFreeRideMap extends android.support.v4.app.Fragment implements GoogleMap.OnCameraChangeListener, GoogleMap.OnMapClickListener, OnMapReadyCallback{

    @InjectView(R.id.aa_adress_value) TextView aaAdressValue;

    /**
     * Set only in onMapReady, after the location check has passed; null means the map was never
     * set up.
     */
    GoogleMap googleMap;
    /**
     * The current camera target, used as the lookup point when an alias arrives or the
     * nearest-address search comes back empty.
     */
    LatLng centerLatLng;
    
    /**
     * The text shown in the label and passed on by onReady; it is meaningful only once
     * addressReady is true.
     */
    private String addressText;
    private boolean addressReady = false;
    private TileOverlayOptions tileOverlay;
    /**
     * Both timers are cancelled in onDestroyView, and each restart method cancels the previous
     * timer first, so at most one timer of each kind runs.
     */
    private CountDownTimer locationTimer, debounceTimer;

    private long orderId;
    
    public static FFreeRideMap newInstance() {
        return new FFreeRideMap();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getLong("orderId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_map_add_edit_adress, container, false);
        ButterKnife.inject(this, v);
        App.bus.register(this);
        // The map lives in a child SupportMapFragment inside this layout, and getMapAsync calls
        // onMapReady later.
        SupportMapFragment smf = (SupportMapFragment)getChildFragmentManager().findFragmentById(R.id.map);
        smf.getMapAsync(this);
        return v;
    }
    
 
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (googleMap == null) return;

        centerLatLng = cameraPosition.target;
        // onMapReady disables the my-location button, so this branch runs only on the first camera
        // change after setup. It turns on the button and the location layer and starts the
        // location timer.
        if (!googleMap.getUiSettings().isMyLocationButtonEnabled()) {
            googleMap.getUiSettings().setMyLocationButtonEnabled(true);
            googleMap.setMyLocationEnabled(true);
            restartLocationTimer();
        }
        if (debounceTimer!=null)debounceTimer.cancel();
        // Because each move restarts the debounce timer, a burst of moves leaves a single timer
        // running from the last move.
        restartDebounceTimer();
    }

    public void restartLocationTimer() {
        if (locationTimer != null) locationTimer.cancel();
        locationTimer = new MapLocationTimer(this, 10000L, 10L);
        locationTimer.start();
    }


    @Override
    public void onDestroyView() {
        ButterKnife.reset(this);
        App.bus.unregister(this);
        if (debounceTimer != null) debounceTimer.cancel();
        if (locationTimer != null) locationTimer.cancel();
        super.onDestroyView();
    }

    public void restartDebounceTimer() {
        if (debounceTimer != null) debounceTimer.cancel();
        debounceTimer = new MapRefreshTimer(this, 1000, 1);
        debounceTimer.start();
    }

    void requestAddress(LatLng pos) {
        WSAddressFindNearest.request(pos.latitude, pos.longitude);
    }

    @Subscribe
    public void onBusAddressFindNearest(BusAddressFindNearest event) {
        // FFreeRideAdress handles the same event type, so only the screen on display acts on it.
        if (!isVisible()) return;

        List<WS_Address> a_gnl = event.result;
        // A null or empty result falls back to the activity's fetchAddress at the camera center.
        if (a_gnl == null ) {
            getWorkActivity().fetchAddress(centerLatLng.latitude, centerLatLng.longitude);
        } else if (a_gnl.size() == 0) {
            getWorkActivity().fetchAddress(centerLatLng.latitude, centerLatLng.longitude);
        } else {
            WS_Address address = a_gnl.get(0);
            String display = address.getStreetHomeString(false);
            addressText = display;
            // The first result is shown using getStreetHomeString(false) and stored in the
            // activity with its city and region names cleared. An empty display string gives the
            // point a fixed fallback alias instead.
            aaAdressValue.setText(display);
            address.cityName = null;
            address.regionShortName = null;
            address.regionName = null;
            address.cityShortName = null;
            address.point.alias = "".equals(display) ? "Точка на карте" : display;
            getWorkActivity().setAddress(address);
            // Only a found address or an alias opens the path through onReady.
            addressReady = true;
        }
    }

    @Subscribe
    public void onBusAlias(BusAlias event) {
        if (!isVisible()) return;

        addressText = event.alias;
        aaAdressValue.setText(addressText);
        addressReady = true;
        // The alias is paired with the current center, so the stored point is where the camera was
        // when the alias arrived.
        getWorkActivity().setAddress(buildAddress(centerLatLng, addressText));
    }
    public AWorkFreeRide getWorkActivity() {
        return ((AWorkFreeRide) getActivity());
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (latLng == null) return;
        if (googleMap == null) return;
        // Animating to the tapped point fires onCameraChange, which restarts the debounce timer
        // for the new center.
        googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    @OnClick(R.id.aa_button_cancel)
    public void onCancel() {
        getWorkActivity().onBackPressed();
    }



    /**
     * Builds a bare address holding only the alias and the point; GjPoint takes longitude first.
     */
    private WS_Address buildAddress(LatLng pos, String address_text) {
        WS_Address address = new WS_Address();
        address.point = new WS_AddressPoint();
        address.point.alias = address_text;
        address.point.point = new WS_AddressPoint.GjPoint(pos.longitude, pos.latitude);
        return address;
    }

    @OnClick(R.id.aa_button_ready_adress)
    public void onReady() {
        // Example: pressing ready before any result or alias has arrived shows the geocode error
        // toast instead of moving on.
        if (addressReady) {
            getWorkActivity().showFragment(FFreeRideAdress.newInstance(addressText));
        }
        else {
            getWorkActivity().showToast(getString(R.string.error_gecode_adress));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // A missing location or a latitude of exactly 0 ends setup before googleMap is stored, so
        // no listener is set and the map stays unconfigured.
        if (ServiceLocator.getLocationTracker().lastLocation == null || ServiceLocator.getLocationTracker().lastLocation.getLatitude() == 0) {
            return;
        }
        this.googleMap = googleMap;
        Log.d("typeGeocode","onMapReady=");
        UiSettings settings = this.googleMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        settings.setRotateGesturesEnabled(false);
        settings.setMapToolbarEnabled(false);
        settings.setZoomGesturesEnabled(true);
        settings.setCompassEnabled(false);

        // Type 0 uses the normal base map. Type 1 draws tiles from MapTileProvider over an empty
        // base map. Any other value leaves the map type unchanged.
        switch(App.settings.getDefaultMapsType()) {
            case 0 :
                this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case 1 :
                this.googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
                final MapTileProvider tileProvider = new MapTileProvider(512, 512, getActivity());
                tileOverlay = new TileOverlayOptions().tileProvider(tileProvider);
                this.googleMap.addTileOverlay(tileOverlay);
                break;
        }

        // Every side gets 0 dp, and dpToPx returns 0 for each.
        this.googleMap.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));
        this.googleMap.setOnMapClickListener(this);
        this.googleMap.setOnCameraChangeListener(this);
        this.googleMap.setBuildingsEnabled(true);

        showLocation(ServiceLocator.getLocationTracker().lastLocation.getLatitude(), ServiceLocator.getLocationTracker().lastLocation.getLongitude());
    }
    private void showLocation(double lat, double lon) {
        Log.d("loc_map", "lat=" + lat+" lon="+lon+"");
        centerLatLng = new LatLng(lat,lon);

        // Route points come from the activity's routeData. The markers read cord[1] as latitude
        // and cord[0] as longitude, the same order in which GjPoint is built.
        List<RouteAddress> address_list = getWorkActivity().routeData.getRoutePoints();
        final int[] colors = new int[] { R.drawable.loc1, R.drawable.loc2, R.drawable.loc3, R.drawable.loc4, R.drawable.loc5};
        if (address_list!=null) {
            int max = address_list.size();
            Log.d("loc_map","max="+max);
            // The markers are skipped when there are more points than marker icons.
            if (max <= colors.length) {
                // Point i gets icon i; for example, three points use loc1 to loc3.
                for (int i = 0; i < max; i++) {
                    RouteAddress address = address_list.get(i);
                    float[] cord = address.getPoint().point.coordinates;
                    String name = address.getText();
                    Log.d("loc_map","coordinates[1]="+cord[1] );
                    addMarker(new LatLng(cord[1], cord[0]), name, colors[i], googleMap);
                }
            }
        }


        // Zoom 17, tilt 45 degrees, bearing 0, centered on the last location; moveCamera jumps
        // without animation and triggers the first onCameraChange.
        CameraPosition oldPos = new CameraPosition(centerLatLng, 17f, 45f, 0);




        CameraUpdate update = CameraUpdateFactory.newCameraPosition(oldPos);
        googleMap.moveCamera(update);

    }

    /**
     * Does nothing when the map is null; otherwise adds a titled marker whose icon is scaled by
     * MoneyFormatter.scaledBitmap.
     */
    private void addMarker(LatLng ll, String name, int resource_icon, GoogleMap googleMap) {
        double latitude = ll.latitude;
        double longitude = ll.longitude;
        if (googleMap != null) {
            Bitmap bitmap = MoneyFormatter.scaledBitmap(24,29, resource_icon);
            BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);

            googleMap.addMarker(new MarkerOptions()
                    .icon(icon)
                    .position(new LatLng(latitude, longitude))
                    .title(name));
        }
    }

    /**
     * Converts dp to pixel
     */
    public int dpToPx(int dp) {
        Resources r = getResources();
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        int px = (int) (dp * r.getDisplayMetrics().density + 0.5f);
        return px;
    }
}
