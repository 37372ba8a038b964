/*
 * Bus event carrying a single order id.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusWishShowOrderRadar {
	public long orderId;

	public BusWishShowOrderRadar(long orderId) {
		this.orderId = orderId;
	}
}
