/*
 * Forwards a click to the home fragment's popup-work handler; the clicked view is not passed on.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class HomePopupWorkClick implements View.OnClickListener {
	final FHome home;

	HomePopupWorkClick(FHome home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.onPopupWorkClicked();
	}
}
