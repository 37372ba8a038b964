// Stand-in for the Tinkoff acquiring SDK: PayFormActivity, pays with the card the bank accepts, else comes back cancelled.
package ru.tinkoff.acquiring.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayFormActivity extends Activity {

	static final String EXTRA_TERMINAL_KEY = "terminal_key";
	static final String EXTRA_PASSWORD = "password";
	static final String EXTRA_PUBLIC_KEY = "public_key";
	static final String EXTRA_ORDER_ID = "order_id";
	static final String EXTRA_AMOUNT = "amount";
	static final String EXTRA_TITLE = "title";
	static final String EXTRA_DESCRIPTION = "description";
	static final String EXTRA_CARD_ID = "card_id";
	static final String EXTRA_EMAIL = "email";
	static final String EXTRA_RECURRENT = "recurrent";
	static final String EXTRA_CUSTOM_KEYBOARD = "custom_keyboard";
	static final String EXTRA_CUSTOMER_KEY = "customer_key";
	static final String EXTRA_PAYMENT_ID = "payment_id";
	static final String EXTRA_ERROR = "error";

	public static PayFormStarter a(String terminalKey, String password, String publicKey) {
		return new PayFormStarter(terminalKey, password, publicKey);
	}

	public static void a(int resultCode, Intent data, am listener) {
		if (resultCode == RESULT_OK) listener.a(data.getLongExtra(EXTRA_PAYMENT_ID, -1));
		else if (resultCode == RESULT_CANCELED) listener.a();
		else listener.a(new Exception(data == null ? "payment failed" : data.getStringExtra(EXTRA_ERROR)));
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent in = getIntent();
		try {
			// Shows no form and sends nothing to the bank, unlike the SDK's pay form, where the
			// payer enters a card; c_2.setAcceptedCard alone decides the outcome, and the card id,
			// email and keyboard extras go unread.
			long paymentId = new c_2(in.getStringExtra(EXTRA_TERMINAL_KEY), in.getStringExtra(EXTRA_PASSWORD), in.getStringExtra(EXTRA_PUBLIC_KEY))
				.pay(new aj(in.getLongExtra(EXTRA_AMOUNT, 0)), in.getStringExtra(EXTRA_ORDER_ID), in.getStringExtra(EXTRA_CUSTOMER_KEY),
					in.getStringExtra(EXTRA_DESCRIPTION), in.getStringExtra(EXTRA_TITLE), in.getBooleanExtra(EXTRA_RECURRENT, false));
			if (paymentId < 0) setResult(RESULT_CANCELED);
			else setResult(RESULT_OK, new Intent().putExtra(EXTRA_PAYMENT_ID, paymentId));
		} catch (RuntimeException ex) {
			setResult(RESULT_FIRST_USER, new Intent().putExtra(EXTRA_ERROR, ex.getMessage()));
		}
		finish();
	}
}
