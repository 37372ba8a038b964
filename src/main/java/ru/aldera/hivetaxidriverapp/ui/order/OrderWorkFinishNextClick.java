/*
 * Click listener that forwards each click to onTab2Clicked on the FOrderWorkFinish passed in at
 * construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkFinishNextClick implements View.OnClickListener {
	
	final FOrderWorkFinish finish;
	
	OrderWorkFinishNextClick(FOrderWorkFinish finish) {
		this.finish = finish;
	}
	
	@Override
	public void onClick(View v) {
		finish.onTab2Clicked();
	}
	
}
