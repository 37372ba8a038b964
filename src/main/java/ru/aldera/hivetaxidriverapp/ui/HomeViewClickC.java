/*
 * Passes the clicked view itself to the home fragment's work-button handler, so the handler
 * receives which button was pressed.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class HomeViewClickC implements View.OnClickListener {
	final FHome home;

	HomeViewClickC(FHome home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		this.home.onWorkButtonClicked(v);
	}
}
