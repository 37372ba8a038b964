// Stand-in for the Tinkoff acquiring SDK: am, the listener of the pay form's outcome.
package ru.tinkoff.acquiring.sdk;

public interface am {

	void a(long paymentId);

	void a();

	void a(Exception ex);
}
