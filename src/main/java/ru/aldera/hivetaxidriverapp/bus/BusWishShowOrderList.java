/*
 * Bus event carrying only an integer order type.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusWishShowOrderList {
	public int orderType;

	public BusWishShowOrderList(int orderType) {
		this.orderType = orderType;
	}
}
