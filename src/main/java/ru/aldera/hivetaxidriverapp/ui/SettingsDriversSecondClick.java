/*
 * Passes the clicked view to the settings fragment's shared sound menu handler, which receives
 * which item was tapped.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class SettingsDriversSecondClick implements View.OnClickListener {
	final FSettingsDrivers drivers;

	SettingsDriversSecondClick(FSettingsDrivers drivers) {
		this.drivers = drivers;
	}

	@Override
	public void onClick(View v) {
		drivers.onClickMenuItemSound(v);
	}
}
