/*
 * Click listener that forwards each click to onDelayClicked on the FOrderWorkMap it was built
 * with.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkMapDelayClick implements View.OnClickListener{
	
	final FOrderWorkMap map;
	
	OrderWorkMapDelayClick(FOrderWorkMap map) {
		this.map = map;
	}
	
	@Override
	public void onClick(View v){
		map.onDelayClicked();
	}
	
}
