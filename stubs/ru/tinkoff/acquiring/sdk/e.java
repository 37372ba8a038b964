// Stand-in for the Tinkoff acquiring SDK: e, a saved card of a customer.
package ru.tinkoff.acquiring.sdk;

public class e {

	final String pan;
	final String cardId;
	final String rebillId;

	e(String pan, String cardId, String rebillId) {
		this.pan = pan;
		this.cardId = cardId;
		this.rebillId = rebillId;
	}

	public String a() {
		return pan;
	}

	public String b() {
		return cardId;
	}

	public String c() {
		return rebillId;
	}
}
