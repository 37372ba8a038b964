/*
 * Click listener that forwards each click to onOrderCancelBackClicked on the FOrderWorkMap
 * supplied at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkMapOrderCancelBackClick implements View.OnClickListener {
	
	final FOrderWorkMap map;
	
	OrderWorkMapOrderCancelBackClick(FOrderWorkMap map) {
		this.map = map;
	}
	
	@Override
	public void onClick(View v) {
		map.onOrderCancelBackClicked();
	}
	
}
