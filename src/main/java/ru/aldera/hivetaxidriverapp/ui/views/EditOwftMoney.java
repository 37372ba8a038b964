/*
 * Edit field that can shrink its font until its whole text fits a given width. The constructors
 * only log the current width. fitTextToWidth measures the text, steps the size down and calls
 * itself again until nothing overflows.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

public class EditOwftMoney extends AppCompatEditText {

    /**
     * Next size in sp to try. It starts at 80, drops by 5 on each shrink step and keeps its value
     * between calls.
     */
    int textSize = 80;
    public EditOwftMoney(final Context context) {
        super(context);
        Log.d("test_wid","getWidtheeeee1 = " + getWidth());

    }

    public EditOwftMoney(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        Log.d("test_wid","getWidtheeeee2 = " + getWidth());
    }

    public EditOwftMoney(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        Log.d("test_wid","getWidtheeeee3 = " + getWidth());
    }


    public void fitTextToWidth(float width) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final float lTextSize = getTextSize();
        textPaint.setTextSize(lTextSize);
        float[] measuredSize = {0.0f};
        String lText = getText().toString();
        // breakText returns how many leading characters fit in width at the view's current size,
        // and writes their measured width into measuredSize.
        int cnt = textPaint.breakText(lText, true, width, measuredSize);

        String lInfo = "getTextSize()=" + lTextSize + "width=" + width + "text=" + lText + "cnt = " + cnt +
                ", realWidth = " + measuredSize[0] + ", maxWidth = " + getWidth() ;
        Log.d("test_wid","info = " + lInfo);
        if (cnt < lText.length())
        {

            // Example: the first overflowing call sets 75 sp, the next 70 sp, and so on,
            // re-measuring each time until cnt reaches the text length.
            this.textSize = textSize - 5;
            setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) textSize * 1);
           fitTextToWidth(width);
        }
    }

}
