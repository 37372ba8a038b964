/*
 * Switches the shared sort mode in ConfigStore.sequence, shows a toast naming the new mode, and
 * updates the fragment's button icon. It then reloads the list so the new mode takes effect at
 * once.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;
import android.widget.Toast;

import ru.aldera.hivetaxidriverapp.order.ConfigStore;
import ru.onlinetaxicity.driver.R;

class SortButtonClickListener implements View.OnClickListener {
	
	final OrdersListFragment fragment;

	SortButtonClickListener(OrdersListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// toggle between sorting by time (0) and by distance (1)
		ConfigStore.sequence = 1 - ConfigStore.sequence;
		Toast.makeText(fragment.getActivity(), ConfigStore.sequence == 0 ? R.string.orders_list_sort_by_time : R.string.orders_list_sort_by_dist, Toast.LENGTH_LONG).show();
		fragment.updateSortIcon();
		// The reload comes after the flip, so reloadOrders reads the new sequence value.
		fragment.reloadOrders();
	}

}
