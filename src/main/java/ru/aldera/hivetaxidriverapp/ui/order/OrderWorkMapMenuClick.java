/*
 * Click listener that forwards each click to onMenuClicked on the FOrderWorkMap it was built with.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkMapMenuClick implements View.OnClickListener{
	
	final FOrderWorkMap map;
	
	OrderWorkMapMenuClick(FOrderWorkMap map) {
		this.map = map;
	}
	
	@Override
	public void onClick(View v) {
		map.onMenuClicked();
	}
	
}
