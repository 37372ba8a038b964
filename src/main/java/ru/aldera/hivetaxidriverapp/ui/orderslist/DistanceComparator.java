/*
 * Sorts ActiveOrder values by ascending distance, with any zero-distance order placed after every
 * order that has a positive distance.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import java.util.Comparator;

import ru.aldera.hivetaxidriverapp.order.ActiveOrder;

class DistanceComparator implements Comparator<ActiveOrder> {
	
	final OrdersListFragment fragment;

	DistanceComparator(OrdersListFragment fragment) {
		this.fragment = fragment;
	}

	public int compareDistance(final ActiveOrder a, final ActiveOrder b) {
		if (a.distance == b.distance) {
			return 0;
		}
		else if (a.distance == 0 || (b.distance > 0 && a.distance > b.distance)) {
			return 1;
		}
		else {
			return -1;
		}
	}

	@Override
	public int compare(ActiveOrder a, ActiveOrder b) {
		return compareDistance(a, b);
	}

}
