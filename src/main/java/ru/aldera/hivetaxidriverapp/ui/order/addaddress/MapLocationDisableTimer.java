/*
 * Countdown whose ticks do nothing. When it ends, if the map fragment is still visible, it turns
 * off both the my-location button and the my-location layer of the fragment's map.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.os.CountDownTimer;

/**
 * По истечении таймера выключаем кнопку и слой моего местоположения на карте
 */
class MapLocationDisableTimer extends CountDownTimer
{

    final FMapAddEditAdress mapFragment;

    MapLocationDisableTimer(FMapAddEditAdress frag, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        mapFragment = frag;
    }

    @Override
    public void onTick(long l)
    {
    }

    @Override
    public void onFinish()
    {
        if (mapFragment.isVisible())
        {
            mapFragment.map.getUiSettings().setMyLocationButtonEnabled(false);
            mapFragment.map.setMyLocationEnabled(false);
        }
    }
}
