/*
 * Forwards any click on its view, whichever view it is, to onAddClick of the FRadar passed to the
 * constructor.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

final class FRadarAddClickListener implements View.OnClickListener {
    final FRadar radar;

    FRadarAddClickListener(FRadar radar) {
        this.radar = radar;
    }

    @Override
    public void onClick(View v) {
        this.radar.onAddClick();
    }
}
