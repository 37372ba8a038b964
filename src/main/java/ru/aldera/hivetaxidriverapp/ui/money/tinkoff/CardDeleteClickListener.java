/*
 * Handles a tap on a row's delete icon by taking the row out of vCardList and out of cardItems
 * right away. It then passes that row's e value to FPayCard.deleteCard, which later reloads the
 * whole list.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.view.View;

import ru.tinkoff.acquiring.sdk.e;

class CardDeleteClickListener implements View.OnClickListener {

	final FPayCard card;
	final View view;
	final CardItem item;
	final e cardInfo;

	CardDeleteClickListener(FPayCard card, View view, CardItem item, e cardInfo) {
		this.card = card;
		this.view = view;
		this.item = item;
		this.cardInfo = cardInfo;
	}

	@Override public void onClick(View v) {
		card.vCardList.removeView(view);
		card.cardItems.remove(item);
		card.deleteCard(cardInfo);
	}
}
