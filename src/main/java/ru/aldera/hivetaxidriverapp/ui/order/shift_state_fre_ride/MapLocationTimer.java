package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.os.CountDownTimer;

/* по окончании отключает на карте кнопку и слой "моё местоположение", если фрагмент виден */
class MapLocationTimer extends CountDownTimer {
    final FFreeRideMap map;
    MapLocationTimer(FFreeRideMap map, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.map = map;
    }
    public void onTick(long millisUntilFinished) {}
    public void onFinish() {
        if (map.isVisible()) {
            map.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            map.googleMap.setMyLocationEnabled(false); }
    }
}
