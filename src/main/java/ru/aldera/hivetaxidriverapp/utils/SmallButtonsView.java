/*
 * Button that measures itself as a square sized from the screen width and ignores its parent's
 * size offers; its context must be an Activity.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.Button;

public class SmallButtonsView extends Button {

    public SmallButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallButtonsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int size = 0;
        // Portrait takes 13.5% of the width and landscape 13.5% of half the width: a 1080 px width
        // gives 145, and a 1920 px width gives 129.
        if (metrics.widthPixels < metrics.heightPixels) {
            size = (int) (metrics.widthPixels * 0.135);
        } else {
            size = (int) ((metrics.widthPixels / 2) * 0.135);
        }

        setMeasuredDimension(size, size);
    }
}
