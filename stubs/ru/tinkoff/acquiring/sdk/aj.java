// Stand-in for the Tinkoff acquiring SDK: aj, an amount kept in kopecks.
package ru.tinkoff.acquiring.sdk;

public class aj {

	final long coins;

	aj(long coins) {
		this.coins = coins;
	}

	public static aj a(long rubles) {
		return new aj(rubles * 100);
	}

	public static aj a(double rubles) {
		return new aj(Math.round(rubles * 100));
	}
}
