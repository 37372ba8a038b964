/*
 * Click listener that sends any click, whatever view it came from, to declineOrder on the
 * FOrderWork it was built with.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OrderWorkClickListener implements View.OnClickListener{
	
	final FOrderWork work;

	OrderWorkClickListener(FOrderWork work) {
		this.work = work;
	}

	@Override
	public void onClick(View v) {
		work.declineOrder();
	}

}
