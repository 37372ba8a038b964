/*
 * Forwards a click to the support fragment's forumClicked handler; the clicked view is ignored.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class SupportSecondClick implements View.OnClickListener {
	final FSupport support;

	SupportSecondClick(FSupport support) {
		this.support = support;
	}

	@Override
	public void onClick(View v) {
		support.forumClicked();
	}
}
