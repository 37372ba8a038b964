/*
 * Small view animations: a linear 200 ms height change driven by HeightAnimation, and a 200 ms
 * crossfade in which one view spins out while another spins in.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

public class AnimationUtils2 {
    /**
     * animate Height
     */
    public static void animateHeight(View v, int newHeight) {
        final int heightFrom = v.getHeight();
        Animation animation = new HeightAnimation(heightFrom, newHeight, v);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(200);
        v.startAnimation(animation);
    }

    /**
     * crossfade
     */
    public static void crossfadeViews(View v, View v2) {
        v.animate().alpha(0).rotationBy(180).setDuration(200).setListener(new VisibilityAnimatorListener(v)).start();
        // With this preset of 180, v2 turns from 180 to 360 degrees, so both views rotate the same
        // way while one fades out and the other fades in.
        v2.setRotation(180);
        v2.animate().alpha(1).rotationBy(180).setDuration(200).setListener(new ShowViewListener(v2)).start();
    }
}
