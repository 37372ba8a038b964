package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

/**
 * Click on this control runs the radar screen's add action.
 */
final class FRadarSettingsClickListener implements View.OnClickListener {
    final FRadar radar;

    FRadarSettingsClickListener(FRadar radar) {
        this.radar = radar;
    }

    @Override
    public void onClick(View v) {
        this.radar.onAddClick();
    }
}
