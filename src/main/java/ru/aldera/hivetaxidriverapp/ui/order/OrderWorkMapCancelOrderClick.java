/*
 * Click listener that forwards each click to onCancelOrderClicked on the FOrderWorkMap supplied at
 * construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkMapCancelOrderClick implements View.OnClickListener{
	
	final FOrderWorkMap map;
	
	OrderWorkMapCancelOrderClick(FOrderWorkMap map) {
		this.map = map;
	}
	
	@Override
	public void onClick(View v){
		map.onCancelOrderClicked();
	}
	
}
