/*
 * Forwards a click to the settings fragment's onSettings_maps handler, which takes no arguments
 * from the click.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class SettingsDriversMapsClick implements View.OnClickListener {
    final FSettingsDrivers drivers;

    SettingsDriversMapsClick(FSettingsDrivers drivers) {
        this.drivers = drivers;
    }

    @Override
    public void onClick(View v) {
        drivers.onSettings_maps();
    }
}
