/*
 * Background thread that calls acquiring.a with the worker tag and the e value's b(), ignoring any
 * exception. It then reloads the list on the UI thread whether or not that call succeeded.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.app.Activity;

import ru.tinkoff.acquiring.sdk.e;

class CardRemoveThread extends Thread {

	final FPayCard card;
	final e cardInfo;

	CardRemoveThread(FPayCard card, e cardInfo) {
		this.card = card;
		this.cardInfo = cardInfo;
	}

	@Override public void run() {
		try { card.acquiring.a(card.getWorkerTag(), cardInfo.b()); }
		catch (Exception ignore) {}
		Activity activity = card.getActivity();
		// No reload is posted if the fragment has no activity.
		if (activity != null) activity.runOnUiThread(new CardListReloader(this));
	}
}
