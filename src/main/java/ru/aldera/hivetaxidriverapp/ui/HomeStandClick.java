/*
 * Forwards a click to the home fragment's stand handler, ignoring the clicked view.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class HomeStandClick implements View.OnClickListener {
	final FHome home;

	HomeStandClick(FHome home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.onStandClicked();
	}
}
