/*
 * Forwards a click to onBackClick on the radar it was built with; which view was clicked is
 * ignored.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

/**
 * Click on this control runs the radar screen's back action.
 */
final class FRadarBackClickListener implements View.OnClickListener {
    final FRadar radar;

    FRadarBackClickListener(FRadar radar) {
        this.radar = radar;
    }

    @Override
    public void onClick(View v) {
        this.radar.onBackClick();
    }
}
