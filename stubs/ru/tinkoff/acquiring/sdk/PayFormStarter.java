// Stand-in for the Tinkoff acquiring SDK: PayFormStarter, gathers the pay form's arguments and starts it.
package ru.tinkoff.acquiring.sdk;

import android.app.Activity;
import android.content.Intent;

public class PayFormStarter {

	final Intent intent = new Intent();

	PayFormStarter(String terminalKey, String password, String publicKey) {
		intent.putExtra(PayFormActivity.EXTRA_TERMINAL_KEY, terminalKey);
		intent.putExtra(PayFormActivity.EXTRA_PASSWORD, password);
		intent.putExtra(PayFormActivity.EXTRA_PUBLIC_KEY, publicKey);
	}

	public PayFormStarter a(String orderId, aj amount, String title, String description, String cardId, String email, boolean recurrent, boolean customKeyboard) {
		intent.putExtra(PayFormActivity.EXTRA_ORDER_ID, orderId);
		intent.putExtra(PayFormActivity.EXTRA_AMOUNT, amount.coins);
		intent.putExtra(PayFormActivity.EXTRA_TITLE, title);
		intent.putExtra(PayFormActivity.EXTRA_DESCRIPTION, description);
		intent.putExtra(PayFormActivity.EXTRA_CARD_ID, cardId);
		intent.putExtra(PayFormActivity.EXTRA_EMAIL, email);
		intent.putExtra(PayFormActivity.EXTRA_RECURRENT, recurrent);
		intent.putExtra(PayFormActivity.EXTRA_CUSTOM_KEYBOARD, customKeyboard);
		return this;
	}

	public PayFormStarter a(String customerKey) {
		intent.putExtra(PayFormActivity.EXTRA_CUSTOMER_KEY, customerKey);
		return this;
	}

	public void a(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(intent).setClass(activity, PayFormActivity.class), requestCode);
	}
}
