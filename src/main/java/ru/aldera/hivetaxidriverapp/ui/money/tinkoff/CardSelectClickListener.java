/*
 * Makes a row the single selected card. It hides every marker in cardItems and then shows this
 * row's own marker, so one marker stays visible.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.view.View;

class CardSelectClickListener implements View.OnClickListener {

	final FPayCard card;
	final View selectedView;

	CardSelectClickListener(FPayCard card, View selectedView) {
		this.card = card;
		this.selectedView = selectedView;
	}

	@Override public void onClick(View view) {
		for (CardItem item : card.cardItems) item.selectedView.setVisibility(View.INVISIBLE);
		selectedView.setVisibility(View.VISIBLE);
	}
}
