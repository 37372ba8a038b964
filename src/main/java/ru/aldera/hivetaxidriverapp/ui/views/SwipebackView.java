/*
 * Frame layout that turns a rightward horizontal drag into a BusOnBackPressed post on the app bus.
 * It tracks an anchor x and a flag that are reset on each touch down. At most one back press is
 * posted per gesture.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusOnBackPressed;

public class SwipebackView extends FrameLayout {
    private float startX = 0F;
    private boolean swipeStarted = false;

    public SwipebackView(final Context context) {
        super(context);
    }

    public SwipebackView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipebackView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // With the anchor at 0, the first qualifying move needs x beyond 200 px from the
                // view's left edge. Example: down, move to x=250 (anchor set), move to x=451 (back
                // press posted).
                startX = 0F;
                swipeStarted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startX - event.getX() < -200) {
                    // The first qualifying move only sets a new anchor. A further 200 px beyond it
                    // posts one back press; further moves are ignored until the next touch down.
                    if (swipeStarted) {
                        App.bus.post(new BusOnBackPressed());
                        swipeStarted = false;
                        startX = Float.MAX_VALUE;
                    } else {
                        startX = event.getX();
                        swipeStarted = true;
                    }
                }

                break;
        }
        // The event is never consumed here; whether later MOVE events reach this view depends on
        // the superclass's return for ACTION_DOWN.
        return super.onTouchEvent(event);
    }
}
