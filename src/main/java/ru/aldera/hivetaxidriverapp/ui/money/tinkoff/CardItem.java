/*
 * Ties one e value to its inflated row and that row's selection marker, whose visibility records
 * which card is chosen.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.view.View;

import ru.tinkoff.acquiring.sdk.e;

class CardItem {

	e cardInfo;
	View view;
	View selectedView;

	public CardItem(e cardInfo, View view, View selectedView) {
		this.cardInfo = cardInfo;
		this.view = view;
		this.selectedView = selectedView;
	}
}
