/*
 * Forwards a click to the home fragment's option-button handler; the clicked view is not passed
 * on.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class HomeOptionButtonClick implements View.OnClickListener {
	final FHome home;

	HomeOptionButtonClick(FHome home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.onOptionButtonClicked();
	}
}
