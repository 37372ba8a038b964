/*
 * Forwards a tap on the order-box row to showBoxOrderDialog. Once disableBoxOrder has made that
 * row unclickable, no taps reach it.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class SettingsDriversClickListener implements View.OnClickListener {
    final FSettingsDrivers drivers;

    SettingsDriversClickListener(FSettingsDrivers fragment) {
        drivers = fragment;
    }

    @Override
    public void onClick(View view) {
        drivers.showBoxOrderDialog();
    }
}
