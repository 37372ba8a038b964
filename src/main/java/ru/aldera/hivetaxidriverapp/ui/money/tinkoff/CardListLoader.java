/*
 * Background thread that calls acquiring.a with the worker tag and posts the resulting array to
 * showCards on the UI thread.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.app.Activity;

import ru.tinkoff.acquiring.sdk.e;

class CardListLoader extends Thread {

	final FPayCard card;

	CardListLoader(FPayCard card) {
		this.card = card;
	}

	@Override public void run() {
		e[] cl = null;
		// Any exception leaves cl null, which showCards treats like an empty list.
		try { cl = card.acquiring.a(card.getWorkerTag()); }
		catch (Exception ignore) {}
		Activity activity = card.getActivity();
		if (activity != null) activity.runOnUiThread(new CardListUpdater(this, cl));
	}
}
