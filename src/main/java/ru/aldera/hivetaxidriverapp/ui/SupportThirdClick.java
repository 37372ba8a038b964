/*
 * Forwards a click to the support fragment's youtubeClicked handler; the clicked view is ignored.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class SupportThirdClick implements View.OnClickListener {
	final FSupport support;

	SupportThirdClick(FSupport support) {
		this.support = support;
	}

	@Override
	public void onClick(View v) {
		support.youtubeClicked();
	}
}
