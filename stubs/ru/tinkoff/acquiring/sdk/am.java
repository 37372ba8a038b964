// Stand-in for the Tinkoff acquiring SDK: PaymentListener, the pay form's outcome.
package ru.tinkoff.acquiring.sdk;

public interface am {

	void a(long paymentId);

	void a();

	void a(Exception ex);
}
