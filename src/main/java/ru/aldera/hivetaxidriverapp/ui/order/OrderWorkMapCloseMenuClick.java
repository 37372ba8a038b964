/*
 * Click listener that forwards each click to onCloseMenuClicked on the FOrderWorkMap supplied at
 * construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkMapCloseMenuClick implements View.OnClickListener{
	
	final FOrderWorkMap map;
	
	OrderWorkMapCloseMenuClick(FOrderWorkMap map) {
		this.map = map;
	}
	
	@Override
	public void onClick(View v) {
		map.onCloseMenuClicked();
	}
	
}
