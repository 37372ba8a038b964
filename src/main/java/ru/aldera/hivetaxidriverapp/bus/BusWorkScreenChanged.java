/*
 * Bus event carrying one integer position.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusWorkScreenChanged {
	public int position;

	public BusWorkScreenChanged(int position) {
		this.position = position;
	}
}
