/*
 * Forwards a click to the home fragment's options handler; the clicked view is not passed on.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class HomeOptionsClick implements View.OnClickListener {
	final FHome home;

	HomeOptionsClick(FHome home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.onOptionsClicked();
	}
}
