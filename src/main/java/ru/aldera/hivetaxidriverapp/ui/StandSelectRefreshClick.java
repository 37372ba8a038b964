/*
 * Forwards a click to the stand selection fragment's onBack handler; the clicked view is ignored.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class StandSelectRefreshClick implements View.OnClickListener {
	final FStandSelect select;

	StandSelectRefreshClick(FStandSelect select) {
		this.select = select;
	}

	@Override
	public void onClick(View v) {
		select.onBack();
	}
}
