/*
 * Keeps FHome's popup in step with its animations: any start shows the popup and shade, the end of
 * showAnimation leaves the popup visible, and the end of hideAnimation calls hidePopup.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.view.animation.Animation;

class PopupAnimationListener implements Animation.AnimationListener {

    final FHome home;

    PopupAnimationListener(FHome home) {
        this.home = home;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        home.vPopup.setVisibility(View.VISIBLE);
        home.vShade.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Other animations end without effect.
        if (animation.equals(home.showAnimation)) {
            home.vPopup.setVisibility(View.VISIBLE);
        } else if (animation.equals(home.hideAnimation)) {
            home.hidePopup();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
