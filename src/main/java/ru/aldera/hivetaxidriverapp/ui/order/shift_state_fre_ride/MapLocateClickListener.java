/*
 * Forwards a click to the onReady handler of the FFreeRideMap it holds, not to any separate locate
 * logic.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

final class MapLocateClickListener implements View.OnClickListener {
    final FFreeRideMap map;
    MapLocateClickListener(FFreeRideMap map) {
        this.map = map;
    }
    @Override
    public void onClick(View v) {
        map.onReady();
    }
}
