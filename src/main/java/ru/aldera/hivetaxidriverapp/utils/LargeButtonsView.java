/*
 * Button that measures itself as a square sized from the screen width and ignores the sizes its
 * parent offers.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.Button;

public class LargeButtonsView extends Button {

    public LargeButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LargeButtonsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Outside the layout editor the context is cast to Activity, so the view must be inflated
        // from an Activity; the editor gets the default measuring.
        if (isInEditMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);

            int size = 0;
            // Portrait uses 22.5% of the width and landscape 22.5% of half the width: a 1080 px
            // width gives 243, and a 1920 px width gives 216.
            if (metrics.widthPixels < metrics.heightPixels) {
                size = (int) (metrics.widthPixels * 0.225);
            } else {
                size = (int) ((metrics.widthPixels / 2) * 0.225);
            }

            setMeasuredDimension(size, size);
        }
    }
}
