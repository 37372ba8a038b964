/*
 * Forwards a click to the home fragment's hamburger handler; the clicked view is not passed on.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class HomeHamburgerClick implements View.OnClickListener {
	final FHome home;

	HomeHamburgerClick(FHome home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.onHamburgerClicked();
	}
}
