/*
 * Click listener that forwards each click to onRestoreButtonClicked on the FOrderWorkFinishTotal
 * supplied at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkFinishTotalSecondClick implements View.OnClickListener{
	
	final FOrderWorkFinishTotal total;
	
	OrderWorkFinishTotalSecondClick(FOrderWorkFinishTotal total) {
		this.total = total;
	}
	
	@Override
	public void onClick(View v){
		total.onRestoreButtonClicked();
	}
	
}
