/*
 * Calls the settings fragment's isEnabledPreOrder on click; the clicked view is not passed on and
 * any value it returns is ignored.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class SettingsDriversPreOrderClick implements View.OnClickListener {
    final FSettingsDrivers drivers;

    SettingsDriversPreOrderClick(FSettingsDrivers drivers) {
        this.drivers = drivers;
    }

    @Override
    public void onClick(View v) {
        drivers.isEnabledPreOrder();
    }
}
