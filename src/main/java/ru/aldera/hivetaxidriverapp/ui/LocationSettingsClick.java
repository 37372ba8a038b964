/*
 * Opens the system location source settings screen from the work activity when the dialog button
 * is pressed; this listener does not dismiss the dialog.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsClick implements DialogInterface.OnClickListener {
	final ActivityWork work;

	LocationSettingsClick(ActivityWork work) {
		this.work = work;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		work.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
	}
}
