/*
 * Click listener that forwards each click to onMenuDetialsClicked on the FOrderWorkMap supplied at
 * construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkMapMenuDetailsClick implements View.OnClickListener{
	
	final FOrderWorkMap map;
	
	OrderWorkMapMenuDetailsClick(FOrderWorkMap map) {
		this.map = map;
	}
	
	@Override
	public void onClick(View v) {
		map.onMenuDetialsClicked();
	}
	
}
