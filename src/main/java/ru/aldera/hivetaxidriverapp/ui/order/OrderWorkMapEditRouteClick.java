package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Forwards a click to the handler that adds the current point to the route.
 */
final class OrderWorkMapEditRouteClick implements View.OnClickListener {
	
	final FOrderWorkMap map;
	
	OrderWorkMapEditRouteClick(FOrderWorkMap map) {
		this.map = map;
	}
	
	@Override
	public void onClick(View v) {
		map.onAddPoint();
	}
	
}
