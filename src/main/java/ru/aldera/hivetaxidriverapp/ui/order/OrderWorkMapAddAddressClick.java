/*
 * Click listener that forwards each click to onAddAdress on the FOrderWorkMap it was built with.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkMapAddAddressClick implements View.OnClickListener{
	
	final FOrderWorkMap map;
	
	OrderWorkMapAddAddressClick(FOrderWorkMap map) {
		this.map = map;
	}
	
	@Override
	public void onClick(View v){
		map.onAddAdress();
	}
	
}
