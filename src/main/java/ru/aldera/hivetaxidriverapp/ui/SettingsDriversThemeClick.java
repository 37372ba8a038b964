/*
 * Forwards a click to the settings fragment's setTheme; the clicked view is not passed on.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class SettingsDriversThemeClick implements View.OnClickListener {
	final FSettingsDrivers drivers;

	SettingsDriversThemeClick(FSettingsDrivers drivers) {
		this.drivers = drivers;
	}

	@Override
	public void onClick(View v) {
		drivers.setTheme();
	}
}
