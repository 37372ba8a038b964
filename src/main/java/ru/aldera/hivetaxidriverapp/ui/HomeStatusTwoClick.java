/*
 * Forwards a click to the home fragment's openTimeOrdersEmpt; the clicked view is not passed on.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class HomeStatusTwoClick implements View.OnClickListener {
	final FHome home;

	HomeStatusTwoClick(FHome home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.openTimeOrdersEmpt();
	}
}
