package ru.aldera.hivetaxidriverapp.utils;

import android.media.SoundPool;

/**
 * This sound pool load complete listener. If a sound was asked to be played but it wasn't loaded,
 * this will handle that.
 */
    class PlayAfterLoadListener implements SoundPool.OnLoadCompleteListener {

        final PlaySoundTask task;

        PlayAfterLoadListener(PlaySoundTask task) {
            this.task = task;
        }

        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            // The status and sample id are not checked, so it plays the task's sound whichever
            // load finished.
            int streamId = soundPool.play(task.owner.streamIds[task.soundIndex], 1f, 1f, 1, task.loop ? -1 : 0, 1f);
            if (task.loop) {
                task.owner.playingStreamId = streamId;
            }
        }

    }
