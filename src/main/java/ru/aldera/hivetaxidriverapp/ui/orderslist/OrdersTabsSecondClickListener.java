/*
 * Forwards each click on its view to FOrdersTabs.onTab1Clicked and ignores the clicked view
 * itself.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;

final class OrdersTabsSecondClickListener implements View.OnClickListener {

	final FOrdersTabs tabs;

	OrdersTabsSecondClickListener(FOrdersTabs tabs) {
		this.tabs = tabs;
	}

	@Override
	public void onClick(View view) {
		tabs.onTab1Clicked();
	}

}
