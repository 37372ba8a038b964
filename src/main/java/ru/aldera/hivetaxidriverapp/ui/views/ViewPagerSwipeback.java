/*
 * ViewPager that reports rightward drags to a callback while still passing every touch on to
 * normal paging.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerSwipeback extends ViewPager {

    private float startX = 0;
    private boolean swiping = false;
    private ToolbarActionCallback swipeListener;

    public ViewPagerSwipeback(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                if (swipeListener != null) {
                    // The first move right of startX only records that x and arms swiping. After
                    // that, every move right of the recorded x calls onAction: with 50 recorded, a
                    // move to 60 fires. swiping is never cleared here.
                    if (startX - event.getX() < 0) {
                        if (swiping) {
                            swipeListener.onAction();
                        } else {
                            startX = event.getX();
                            swiping = true;
                        }
                    }
                }

                break;
        }
        return super.onTouchEvent(event);
    }
}
