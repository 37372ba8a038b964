/*
 * Runs on the UI thread after a removal attempt and starts a fresh card list load.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

class CardListReloader implements Runnable {

	final CardRemoveThread loader;

	CardListReloader(CardRemoveThread loader) {
		this.loader = loader;
	}

	@Override public void run() {
		loader.card.loadCards();
	}
}
