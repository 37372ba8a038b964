package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

/**
 * Despite the name, the click calls the map's cancel handler.
 */
final class MapCenterClickListener implements View.OnClickListener {
    final FFreeRideMap map;
    MapCenterClickListener(FFreeRideMap map) {
        this.map = map;
    }
    @Override
    public void onClick(View v) {
        map.onCancel();
    }
}
