/*
 * Map fragment that places one marker per active order. onActivityCreated asks the child
 * SupportMapFragment for the map asynchronously; onMapReady stores it and draws, and each
 * BusOrdersListChanged event draws again. Drawing clears the whole map and rebuilds the markers
 * from a copy of the active list, so no marker state is kept between redraws.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.ui.BaseViewFragment;
import ru.onlinetaxicity.driver.R;

/**
 * Слой карты с текущими заказами (альбомная ориентация без информационного фрагмента).
 */
public class FMapsOrNaviOrders extends BaseViewFragment implements OnMapReadyCallback {

    GoogleMap map;

    public static Fragment newInstance() {
        return new FMapsOrNaviOrders().withViewId(R.layout.f_maps_or_navi_orders);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        showOrders();
    }

    void showOrders() {
        // A list-change event can arrive before onMapReady. With no map yet nothing is drawn, and
        // onMapReady draws the current list later.
        if (map == null) return;
        map.clear();
        for (ActiveOrder order : ServiceLocator.getDriverStore().orderManager.copyActiveList()) {
            Location location = order.getRouteLocation();
            // Orders without a route location get no marker.
            if (location != null) {
                map.addMarker(new MarkerOptions()
                        .position(new LatLng(location.getLatitude(), location.getLongitude())));
            }
        }
    }

    @Subscribe
    public void onBusOrdersListChanged(BusOrdersListChanged event) {
        showOrders();
    }
}
