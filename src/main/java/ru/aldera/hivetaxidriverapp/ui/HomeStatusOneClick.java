/*
 * Forwards a click to the home fragment's openActualOrdersEmpty; the clicked view is not passed
 * on.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class HomeStatusOneClick implements View.OnClickListener {
	final FHome home;

	HomeStatusOneClick(FHome home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.openActualOrdersEmpty();
	}
}
