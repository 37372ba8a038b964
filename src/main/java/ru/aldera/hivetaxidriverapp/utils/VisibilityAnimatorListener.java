/*
 * Animator listener that makes a view visible and fully opaque when its animation starts, and sets
 * it to GONE when the animation ends.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.animation.Animator;
import android.view.View;

final class VisibilityAnimatorListener implements Animator.AnimatorListener {
    final View target;

    VisibilityAnimatorListener(View target) {
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        target.setVisibility(View.VISIBLE);
        target.setAlpha(1f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        target.setVisibility(View.GONE);
    }

    /**
     * Cancel needs no handling here, because Animator.cancel also reports the end, and the end
     * handler hides the view.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
