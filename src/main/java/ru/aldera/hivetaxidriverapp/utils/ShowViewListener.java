/*
 * Animator listener that reveals a view. At start it makes the view visible but fully transparent,
 * so the animation brings it in from alpha 0, and at the end it leaves the view visible; cancel
 * and repeat do nothing.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.animation.Animator;
import android.view.View;

final class ShowViewListener
    implements android.animation.Animator.AnimatorListener {

    ShowViewListener(View view) {
        this.view = view;
    }

    public void onAnimationStart(Animator animator) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.0F);
    }

    public void onAnimationEnd(Animator animator) {
    	view.setVisibility(View.VISIBLE );
    }

    public void onAnimationCancel(Animator animator) {

    }

    public void onAnimationRepeat(Animator animator) {

    }

    final View view;
}
