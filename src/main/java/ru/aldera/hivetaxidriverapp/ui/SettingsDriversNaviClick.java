/*
 * Forwards a click to the settings fragment's onNavi handler; the clicked view is not passed on.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class SettingsDriversNaviClick implements View.OnClickListener {
	final FSettingsDrivers drivers;

	SettingsDriversNaviClick(FSettingsDrivers drivers) {
		this.drivers = drivers;
	}

	@Override
	public void onClick(View v) {
		drivers.onNavi();
	}
}
