package ru.aldera.hivetaxidriverapp.utils;

import ru.aldera.hivetaxidriverapp.App;

/**
 * Plays a sound of the owner's sound pool, loading it first if needed.
 */
class PlaySoundTask implements Runnable {

    final SoundPlayer owner;
    final int soundIndex;
    final boolean loop;

    PlaySoundTask(SoundPlayer owner, int soundIndex, boolean loop) {
        this.owner = owner;
        this.soundIndex = soundIndex;
        this.loop = loop;
    }

    @Override
    public void run() {
        try {
            // A non-negative entry means the sound id was already returned by load, so it can be
            // played at once.
            if (owner.streamIds[soundIndex] >= 0) {
                // A loop count of -1 repeats until stopped; only looping streams are remembered so
                // they can be stopped later.
                int streamId = owner.soundPool.play(owner.streamIds[soundIndex], 1f, 1f, 1 , loop ? -1 : 0, 1f);
                if (loop) {
                    owner.playingStreamId = streamId;
                }
            } else {
                // It hasn't been loaded yet. We'll have to load it.
                owner.soundPool.setOnLoadCompleteListener(new PlayAfterLoadListener(this));
                // Storing the id here makes later calls play directly, even while loading is still
                // in progress.
                owner.streamIds[soundIndex] = owner.soundPool.load(App.context, owner.soundResIds[soundIndex], 1);
            }
        } catch (Exception e) {
            // playback errors are ignored
        }
    }

}
