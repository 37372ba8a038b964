/*
 * SoundPool load callback that only writes each finished sample id and its status to the error
 * log; a status of 0 means the load succeeded.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.media.SoundPool;
import android.util.Log;

class LoadLogListener implements SoundPool.OnLoadCompleteListener {

    final SoundPlayer owner;

    LoadLogListener(SoundPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        Log.e("sondtest", "sampleId="+sampleId+" status="+status);
    }


}
