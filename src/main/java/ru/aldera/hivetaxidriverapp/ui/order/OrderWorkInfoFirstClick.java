/*
 * Click listener that forwards each click to onNavbuttonClicked on the FOrderWorkInfo it was built
 * with.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkInfoFirstClick implements View.OnClickListener{
	
	final FOrderWorkInfo info;
	
	OrderWorkInfoFirstClick(FOrderWorkInfo info) {
		this.info = info;
	}
	
	@Override
	public void onClick(View v) {
		info.onNavbuttonClicked();
	}
	
}
