/*
 * Click listener that forwards each click to onOrderCancelOkClicked on the FOrderWorkMap supplied
 * at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkMapOrderCancelOkClick implements View.OnClickListener {
	
	final FOrderWorkMap map;
	
	OrderWorkMapOrderCancelOkClick(FOrderWorkMap map) {
		this.map = map;
	}
	
	@Override
	public void onClick(View v) {
		map.onOrderCancelOkClicked();
	}
	
}
