/*
 * Forwards a click to the home fragment's stop-work handler; the clicked view is not passed on.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class HomeStopWorkClick implements View.OnClickListener {
	final FHome home;

	HomeStopWorkClick(FHome home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.onStopWorkClicked();
	}
}
