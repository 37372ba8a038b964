/*
 * Carries the loader's array onto the UI thread and passes it to showCards, where it may be null.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import ru.tinkoff.acquiring.sdk.e;

class CardListUpdater implements Runnable {

	final CardListLoader loader;
	final e[] cards;

	CardListUpdater(CardListLoader loader, e[] cards) {
		this.loader = loader;
		this.cards = cards;
	}

	@Override public void run() {
		loader.card.showCards(cards);
	}
}
