/*
 * Click listener that forwards each click to onReleaseOrderClicked on the FOrderWorkMap supplied
 * at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkMapReleaseOrderClick implements View.OnClickListener{
	
	final FOrderWorkMap map;
	
	OrderWorkMapReleaseOrderClick(FOrderWorkMap map) {
		this.map = map;
	}
	
	@Override
	public void onClick(View v){
		map.onReleaseOrderClicked();
	}
	
}
