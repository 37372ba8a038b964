/*
 * Background thread that makes the two acquiring calls of a payment and reports the outcome on the
 * UI thread.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.app.Activity;

import ru.tinkoff.acquiring.sdk.aj;
import ru.tinkoff.acquiring.sdk.e;

class PaymentThread extends Thread {

	final FPayCard card;
	final double amount;
	final e cardInfo;

	PaymentThread(FPayCard card, double amount, e cardInfo) {
		this.card = card;
		this.amount = amount;
		this.cardInfo = cardInfo;
	}

	@Override public void run() {
		try {
			// The returned long goes into the second call together with the e value's c() parsed
			// as a long.
			final long paymentId = card.acquiring.a(aj.a(amount), card.getOrderId(), card.getWorkerTag(), "descr", "title", false);
			card.acquiring.a(paymentId, Long.parseLong(cardInfo.c()));
			Activity activity = card.getActivity();
			if (activity != null) activity.runOnUiThread(new PaymentSuccessRunnable(this));
		} catch (Exception ex) {
			Activity activity = card.getActivity();
			if (activity != null) activity.runOnUiThread(new PaymentFailureRunnable(this));
		}
	}
}
