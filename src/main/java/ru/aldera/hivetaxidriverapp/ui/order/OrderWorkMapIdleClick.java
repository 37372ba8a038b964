/*
 * Click listener that forwards each click to onIdleClicked on the FOrderWorkMap it was built with.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkMapIdleClick implements View.OnClickListener{
	
	final FOrderWorkMap map;
	
	OrderWorkMapIdleClick(FOrderWorkMap map) {
		this.map = map;
	}
	
	@Override
	public void onClick(View v){
		map.onIdleClicked();
	}
	
}
