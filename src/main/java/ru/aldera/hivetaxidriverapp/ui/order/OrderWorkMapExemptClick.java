/*
 * Click listener that forwards each click to onExemptClicked on the FOrderWorkMap it was built
 * with.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkMapExemptClick implements View.OnClickListener{
	
	final FOrderWorkMap map;
	
	OrderWorkMapExemptClick(FOrderWorkMap map){
		this.map = map;
	}
	
	@Override
	public void onClick(View v) {
		map.onExemptClicked();
	}
	
}
