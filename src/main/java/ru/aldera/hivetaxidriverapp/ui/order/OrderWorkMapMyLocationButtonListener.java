/*
 * Handles the map's my-location button by flipping map.enabled. When that turns following on and
 * the location tracker has a lastLocation, the camera is animated to that location with its
 * bearing.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap.OnMyLocationButtonClickListener;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class OrderWorkMapMyLocationButtonListener implements OnMyLocationButtonClickListener{
	
	final FOrderWorkMap map;
	
	OrderWorkMapMyLocationButtonListener(FOrderWorkMap map) {
		this.map = map;
	}

	@Override
	public boolean onMyLocationButtonClick() {
		map.enabled = !map.enabled;
		Location location = ServiceLocator.getLocationTracker().lastLocation;
		if(map.enabled && (location != null)){
			map.animateCameraBearing(map.map, location, location.getBearing());
		}
		// Returning true tells GoogleMap the click was consumed, so its default move to the user's
		// location does not run.
		return true;
	}

}
