/*
 * Forwards a click to the support fragment's gpClicked handler; the clicked view is ignored.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class SupportFirstClick implements View.OnClickListener {
	final FSupport support;

	SupportFirstClick(FSupport support) {
		this.support = support;
	}

	@Override
	public void onClick(View v) {
		support.gpClicked();
	}
}
