/*
 * Adapts a list of ActiveOrder to ListView rows. A new row gets a new HOrderListView holder stored
 * in its tag; a recycled row reuses its holder. Each row is rebound to the order at its position
 * on every getView call.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.order.ActiveOrder;

public class OrderListAdapter extends BaseAdapter {
	
    List<ActiveOrder> orders = new ArrayList<ActiveOrder>();

	/**
	 * Keeps the given list itself rather than a copy, then asks the ListView to redraw.
	 */
	public void setOrders(List<ActiveOrder> list) {
		orders = list;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers find the order through the row holder's orderId
		// instead.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row;
	    HOrderListView holder;
	    // A recycled row already carries its holder in its tag.
	    if (convertView != null) {
	        row = convertView;
	        holder = (HOrderListView) row.getTag();
	    } else {
	        holder = new HOrderListView(this, parent);
	        row = holder.rowView;
	        row.setTag(holder);
	    }
	    ActiveOrder order = (ActiveOrder) this.getItem(position);
	    holder.bind(order);
	    return row;
	}
}
