/*
 * On each location update, moves the camera while map.enabled is set, and keeps requesting a route
 * until map.routeDrawn is true.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap.OnMyLocationChangeListener;

class OrderWorkMapMyLocationChangeListener implements OnMyLocationChangeListener{
	
	final FOrderWorkMap map;
	
	OrderWorkMapMyLocationChangeListener(FOrderWorkMap map) {
		this.map = map;
	}
	
	@Override
	public void onMyLocationChange(Location location) {
		// Location.getSpeed is in metres per second, and times 3.6 gives km/h; for example, 2 m/s
		// is 7.2 km/h, which is above 5.
		final float speedKmh = location.getSpeed()*3.6f;
		if(map.enabled){
			// Above 5 km/h the camera also turns to the heading; at or below it only recentres.
			if(speedKmh > 5f) {
				map.animateCameraBearing(map.map, location, location.getBearing());
			} else {
				map.animateCamera(map.map, location);
			}
		}
		if(!map.routeDrawn) map.requestRoute(location);
	}

}
