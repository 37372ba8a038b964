/*
 * Click listener that forwards each click to onTab1Clicked on the FOrderWorkFinish passed in at
 * construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkFinishCancelClick implements View.OnClickListener {
	
	final FOrderWorkFinish finish;
	
	OrderWorkFinishCancelClick(FOrderWorkFinish finish) {
		this.finish = finish;
	}
	
	@Override
	public void onClick(View v) {
		finish.onTab1Clicked();
	}
	
}
