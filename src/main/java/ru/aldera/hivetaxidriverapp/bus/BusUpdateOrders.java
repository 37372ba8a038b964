/*
 * Bus event holding, by reference, a set of order ids.
 */
package ru.aldera.hivetaxidriverapp.bus;

import java.util.HashSet;

public class BusUpdateOrders {
	public HashSet<Long> ids;

	public BusUpdateOrders(HashSet<Long> ids) {
		this.ids = ids;
	}
}
