/*
 * Click listener that forwards each click to onActionClicked on the FOrderWorkMap it was built
 * with.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkMapActionClick implements View.OnClickListener{
	
	final FOrderWorkMap map;
	
	OrderWorkMapActionClick(FOrderWorkMap map) {
		this.map = map;
	}
	
	@Override
	public void onClick(View v){
		map.onActionClicked();
	}
	
}
