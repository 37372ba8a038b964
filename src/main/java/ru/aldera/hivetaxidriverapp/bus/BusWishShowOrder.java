/*
 * Bus event pairing an order id with an integer order type.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusWishShowOrder {
	public long orderId;
	public int orderType;

	public BusWishShowOrder(long orderId, int orderType) {
		this.orderId = orderId;
		this.orderType = orderType;
	}
}
