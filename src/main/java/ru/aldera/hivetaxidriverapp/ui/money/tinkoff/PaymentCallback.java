/*
 * Maps the pay form's three outcomes to dialogs. The long-argument variant shows success, while
 * the no-argument and exception variants show failure.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import ru.tinkoff.acquiring.sdk.am;

class PaymentCallback implements am {

	final FPayCard card;

	PaymentCallback(FPayCard card) {
		this.card = card;
	}

	@Override public void a(long paymentId) {
		card.showSuccessDialog();
	}

	@Override public void a() {
		card.showFailureDialog();
	}

	@Override public void a(Exception ex) {
		card.showFailureDialog();
	}
}
