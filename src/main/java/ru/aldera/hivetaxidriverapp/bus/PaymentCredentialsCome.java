/*
 * Bus event carrying a WSPaymentGetCredentials.Payments object, held by reference.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;

public class PaymentCredentialsCome {
	public WSPaymentGetCredentials.Payments payments;

	public PaymentCredentialsCome(WSPaymentGetCredentials.Payments payments) {
		this.payments = payments;
	}
}
