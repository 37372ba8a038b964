package ru.aldera.hivetaxidriverapp.ui.order;

import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener;

/**
 * Any start of camera movement turns following off.
 */
class OrderWorkMapCameraMoveListener implements OnCameraMoveStartedListener{

	final FOrderWorkMap map;
	
	OrderWorkMapCameraMoveListener(FOrderWorkMap map) {
		this.map = map;
	}
	
	@Override
	public void onCameraMoveStarted(int reason) {
		// Pressing the location button again turns following back on.
		map.enabled = false;
	}
	
}
