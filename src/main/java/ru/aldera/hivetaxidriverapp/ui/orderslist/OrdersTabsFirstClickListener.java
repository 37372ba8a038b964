/*
 * Forwards each click on its view to FOrdersTabs.onShowSettingsRadar and ignores the clicked view
 * itself.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;

final class OrdersTabsFirstClickListener implements View.OnClickListener {

	final FOrdersTabs tabs;

	OrdersTabsFirstClickListener(FOrdersTabs tabs) {
		this.tabs = tabs;
	}

	@Override
	public void onClick(View view) {
		tabs.onShowSettingsRadar();
	}

}
