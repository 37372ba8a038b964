/*
 * A one-shot countdown whose ticks do nothing; when it runs out it reads the map's centerLatLng at
 * that moment and passes it to requestAddress.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.os.CountDownTimer;

/* по окончании запрашивает адрес для центра карты, если фрагмент виден */
class MapRefreshTimer extends CountDownTimer {
    final FFreeRideMap map;
    MapRefreshTimer(FFreeRideMap map, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.map = map;
    }
    public void onTick(long millisUntilFinished) {}
    public void onFinish() {
        // The isVisible check stops a timer that outlives a hidden fragment from starting an
        // address lookup.
        if (map.isVisible()) map.requestAddress(map.centerLatLng);
    }
}
