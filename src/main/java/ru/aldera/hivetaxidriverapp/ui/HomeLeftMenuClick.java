package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

/**
 * Click listener forwarding to the home screen's statistic handler.
 */
final class HomeLeftMenuClick implements View.OnClickListener {
	final FHome home;

	HomeLeftMenuClick(FHome home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.openStatistic();
	}
}
