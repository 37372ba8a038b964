/*
 * Forwards a click to the home fragment's openMyOrdersEmpty; the clicked view is not passed on.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class HomeStatusThreeClick implements View.OnClickListener {
	final FHome home;

	HomeStatusThreeClick(FHome home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.openMyOrdersEmpty();
	}
}
