/*
 * Forwards a click to the home fragment's free-ride handler; the clicked view is not passed on.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class HomeFreeRideClick implements View.OnClickListener {
	final FHome home;

	HomeFreeRideClick(FHome home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.onFreeRideClicked();
	}
}
