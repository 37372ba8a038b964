/*
 * Handles the Retrofit result of a directions request for FOrderWorkMap. On failure, it posts an
 * error toast to App.bus, but only if the map screen is visible. On success, it decodes the route
 * polyline into orderMap.routePoints and draws it on orderMap.map as a red line. The first point
 * gets an azure marker, the last a red one, and each point in markerPoints a yellow one. Nothing
 * is drawn once the screen is no longer visible.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.graphics.Color;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.ui.navi.directions.DirectionsResponse;
import ru.onlinetaxicity.driver.R;

class RouteResponseCallback implements Callback<DirectionsResponse> {
    /**
     * Raw ArrayList whose elements must be LatLng, because the drawing loop casts them to LatLng.
     */
    final ArrayList markerPoints;
    final FOrderWorkMap orderMap;

    RouteResponseCallback(FOrderWorkMap map, ArrayList points) {
        this.orderMap = map;
        this.markerPoints = points;
    }

    @Override
    public void success(DirectionsResponse directionsResponse, Response response) {
        handleRouteResponse(directionsResponse, response);
    }

    @Override
    public void failure(RetrofitError error) {
        // If the map is hidden, the failure is dropped without any message.
        if (orderMap.isVisible()) {
            App.bus.post(new BusShowToast(orderMap.getString(R.string.error_response_order)));
        }
    }

    /**
     * Called from success. The orderMap.isVisible check comes first, so a screen that has been
     * left is never touched.
     */
    public void handleRouteResponse(DirectionsResponse directionsResponse, Response response) {
        // Если пользователь все еще находится на карте, отрисовываем маршрут
        if (!orderMap.isVisible()) {
            return;
        }

        // Получаем закодированную полилинию маршрута
        String polyline = directionsResponse.getPolyline();
        // A missing polyline ends drawing with a cost-navigation error toast, and routePoints
        // keeps its old value.
        if (polyline == null) {
            App.bus.post(new BusShowToast(orderMap.getString(R.string.error_cost_navi)));
            return;
        }

        // Декодируем полилинию и получаем список точек маршрута
        orderMap.routePoints = PolyUtil.decode(polyline);

        // Обрисовываем маршрут
        PolylineOptions rectLine = new PolylineOptions().width(8).color(Color.RED);
        // Collects every route point into bounds, but the built bounds are not used in this
        // method.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // An empty route adds no markers and an empty polyline. A one-point route gets only the
        // azure marker, because the else-if is skipped when i is 0.
        for (int i = 0; i < orderMap.routePoints.size(); i++) {
            if (i == 0) {
                MarkerOptions marker = new MarkerOptions().position((LatLng) orderMap.routePoints.get(i)).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
                orderMap.map.addMarker(marker);
            } else if (i == orderMap.routePoints.size() - 1) {
                MarkerOptions marker = new MarkerOptions().position((LatLng) orderMap.routePoints.get(i)).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                orderMap.map.addMarker(marker);
            }

            // These yellow markers are added inside the per-point loop, on each pass.
            for (LatLng position: (ArrayList<LatLng>) this.markerPoints) {
                MarkerOptions marker = new MarkerOptions().position(position).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW));
                orderMap.map.addMarker(marker);
            }

            // Each point is added in route order, so the line follows the decoded path.
            rectLine.add((LatLng) orderMap.routePoints.get(i));
            builder.include((LatLng) orderMap.routePoints.get(i));
        }
        // The line is added once, after every point is in it.
        orderMap.map.addPolyline(rectLine);
    }
}
