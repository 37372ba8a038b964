/*
 * Click listener that calls onNavbuttonClicked on its FOrderWorkInfo, the same call
 * OrderWorkInfoFirstClick makes.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkInfoSecondClick implements View.OnClickListener {
	
	final FOrderWorkInfo info;
	
	OrderWorkInfoSecondClick(FOrderWorkInfo info) {
		this.info = info;
	}
	
	@Override
	public void onClick(View v) {
		info.onNavbuttonClicked();
	}
	
}
