/*
 * Shows one of three order lists, chosen by a type passed in the fragment arguments: 1 for active,
 * 2 for pending, 3 for finished. It lays an empty-state text over the ListFragment frame and adds
 * a sort button for type 1 only. The list is fetched again from the order manager when the view is
 * created, on bus list-changed events, and when sorting is toggled. Bus update events only redraw
 * the rows. A click opens the order in ActivityWork by the id held in the clicked row's holder.
 * The bus registration spans from onViewCreated to onDestroyView.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import java.util.Collections;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.ConfigStore;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.onlinetaxicity.driver.R;

public class OrdersListFragment extends ListFragment {

	/**
	 * Read from the arguments in onCreate, which runs before onCreateView, so the sort-button
	 * check there already sees it.
	 */
	private int orderListType;
	OrderListAdapter adapter;
	TextView emptyView;
	ImageView sortButton;

	/**
	 * Passing the type through arguments keeps it when the system recreates the fragment.
	 */
	public static OrdersListFragment newInstance(int orderListType) {
		OrdersListFragment fragment = new OrdersListFragment();
		Bundle args = new Bundle();
		args.putInt("orderlistType", orderListType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// ListFragment's default content view is a FrameLayout, so the empty text and the sort
		// button can be stacked on top of the list.
		FrameLayout frame = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);
		int separatorRes = App.settings.selectByTheme(R.color.separator, R.color.night_separator);
		frame.setBackgroundColor(getResources().getColor(separatorRes));
		
		// create "empty view" for list controls
		emptyView = new TextView(getActivity());
		emptyView.setId(0x00ff0011);
		emptyView.setGravity(Gravity.CENTER);
		int textMainRes = App.settings.selectByTheme(R.color.text_main, R.color.night_text_main);
		emptyView.setTextColor(getResources().getColor(textMainRes));
		emptyView.setTextSize(18);
		emptyView.setText(R.string.orders_list_no_orders);
		// Starts hidden; reloadOrders shows it when the list is empty.
		emptyView.setVisibility(View.GONE);
		frame.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		if (orderListType == 1) {
			// sort button only for the current orders list
			FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.b_order_list_sort_button, container, false);
	        sortButton = (ImageView) layout.findViewById(R.id.sort_button);
	        sortButton.setOnClickListener(new SortButtonClickListener(this));
	        updateSortIcon();
	        frame.addView(layout);
		}
		return frame;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The list view exists by onActivityCreated. Removing the divider and making the selector
		// transparent leaves the row backgrounds as the only styling.
		getListView().setDivider(null);
		getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orderListType = getArguments().getInt("orderlistType");
	}
	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Loads before registering on the bus. reloadOrders needs emptyView, which onCreateView
		// has already built.
		reloadOrders();
		App.bus.register(this);
	}

	@Override
	public void onDestroyView() {
		// Unregistering before super means no bus event can reach the fragment while its views are
		// torn down.
		App.bus.unregister(this);
		super.onDestroyView();
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The adapter's item ids are all 0, so the order id comes from the holder stored in the
		// row's tag.
		HOrderListView _holder = (HOrderListView) v.getTag();
		long orderId = _holder.orderId;
		((ActivityWork)getActivity()).showOrder(orderId);
	}

	public void reloadOrders() {
		// The adapter is created once and kept across reloads; later calls only replace its list.
		if (adapter == null) {
			adapter = new OrderListAdapter();
			setListAdapter(adapter);
		}
		
		List<ActiveOrder> orders = null;
		
		switch (orderListType) {
			case 1:
				orders = ServiceLocator.getDriverStore().orderManager.copyActiveList();
				// Only the active list is sorted, and only when sequence is 1. The sort works in
				// place on the list returned by the order manager; with sequence 0 that list's own
				// order is kept.
				if (ConfigStore.sequence == 1) {sortOrders(orders);};
				break;
			case 2:
				orders = ServiceLocator.getDriverStore().orderManager.copyPendingList();
				break;
			case 3:
				orders = ServiceLocator.getDriverStore().orderManager.copyFinishedList();
				break;
		}
		
		adapter.setOrders(orders);
		
		// The empty text shows for a null or empty list.
		emptyView.setVisibility((orders == null || orders.size() == 0) ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Collections.sort is stable, so orders with equal distance keep their previous relative
	 * order.
	 */
	private void sortOrders(List<ActiveOrder> orders) {
		Collections.sort(orders, new DistanceComparator(this));
	}
	
	@Subscribe public void onBusOrdersListChanged(BusOrdersListChanged ev) {
		reloadOrders();
	}
	
	@Subscribe public void onBusUpdateOrder(BusUpdateOrders ev) {
		// Redraws the rows from the list already held, without fetching the lists again.
		adapter.notifyDataSetChanged();
	}
	
	void updateSortIcon() {
		// Reached only where sortButton exists: from onCreateView for type 1 and from that
		// button's own listener. Sequence 0 shows the time icon, and any other value shows the
		// distance icon.
		sortButton.setImageResource(ConfigStore.sequence == 0 ? R.drawable.sort_time_button : R.drawable.sort_distance_button);
	}
}
