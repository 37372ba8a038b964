/*
 * Countdown whose ticks do nothing. When it ends, if the map fragment is still visible, it looks
 * up the nearest address for the fragment's center as it is at that moment.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.os.CountDownTimer;

/**
 * По истечении таймера ищем адрес для центра карты
 */
class MapAddressRetryTimer extends CountDownTimer
{

    final FMapAddEditAdress mapFragment;

    MapAddressRetryTimer(FMapAddEditAdress frag, long millisInFuture, long countDownInterval)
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
            mapFragment.findNearestAddress(mapFragment.center);
    }
}
