/*
 * Forwards a click to the settings fragment's delete-profile handler; the clicked view is not
 * passed on.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class SettingsDriversDeleteProfileClick implements View.OnClickListener {
	final FSettingsDrivers drivers;

	SettingsDriversDeleteProfileClick(FSettingsDrivers drivers) {
		this.drivers = drivers;
	}

	@Override
	public void onClick(View v) {
		drivers.onDeleteProfile();
	}
}
