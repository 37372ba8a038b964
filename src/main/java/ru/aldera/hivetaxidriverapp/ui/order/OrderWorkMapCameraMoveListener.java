package ru.aldera.hivetaxidriverapp.ui.order;

import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener;

/**
 * A start of camera movement caused by a user gesture turns following off.
 */
class OrderWorkMapCameraMoveListener implements OnCameraMoveStartedListener{

	final FOrderWorkMap map;
	
	OrderWorkMapCameraMoveListener(FOrderWorkMap map) {
		this.map = map;
	}
	
	@Override
	public void onCameraMoveStarted(int reason) {
		// Pressing the location button again turns following back on.
		if (reason == REASON_GESTURE) {
			map.enabled = false;
		}
	}
	
}
