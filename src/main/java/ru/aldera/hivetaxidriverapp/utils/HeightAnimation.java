/*
 * View animation that moves a view's layout height frame by frame from a start value to an end
 * value.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class HeightAnimation extends Animation {
    final int startHeight;
    final int endHeight;
    final View target;

    HeightAnimation(int startHeight, int endHeight, View target) {
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        this.target = target;
    }

    @Override
    protected void applyTransformation(float intermediateValue, Transformation transformation) {
        // Linear blend by the interpolated time: going from 100 to 300 at 0.25 gives 150.
        // requestLayout makes the new height take effect on each frame.
        int calculatedHeight = (int) (startHeight + (endHeight - startHeight) * intermediateValue);
        target.getLayoutParams().height = calculatedHeight;
        target.requestLayout();
    }
}
