/*
 * Click listener that forwards each click to onEditButtonClicked on the FOrderWorkFinishTotal
 * supplied at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkFinishTotalFirstClick implements View.OnClickListener{
	
	final FOrderWorkFinishTotal total;
	
	OrderWorkFinishTotalFirstClick(FOrderWorkFinishTotal total) {
		this.total = total;
	}
	
	@Override
	public void onClick(View v){
		total.onEditButtonClicked();
	}
	
}
