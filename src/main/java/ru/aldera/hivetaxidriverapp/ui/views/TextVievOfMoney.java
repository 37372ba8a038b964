/*
 * Text view that shrinks its font in 1 sp steps until its text fits a given width, and returns the
 * size it settled on.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

public class TextVievOfMoney extends AppCompatTextView{

    /**
     * Last size in sp that fitTextToWidth set or was given; it is overwritten on each call.
     */
    int textSize;
    public TextVievOfMoney(final Context context) {
        super(context);
    }

    public TextVievOfMoney(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextVievOfMoney(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * The first measurement uses the view's current size, not the textSize argument. If the text
     * already fits, the argument is returned unchanged.
     */
    public int fitTextToWidth(float width,int textSize) {
        this.textSize = textSize;
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final float lTextSize = getTextSize();
        textPaint.setTextSize(lTextSize);
        float[] measuredSize = {0.0f};
        String lText = getText().toString();
        // cnt below the text length means the text overflows width at the current size.
        int cnt = textPaint.breakText(lText, true, width, measuredSize);

        String lInfo = "getTextSize()=" + lTextSize + "width=" + width + "text=" + lText + "cnt = " + cnt +
                ", realWidth = " + measuredSize[0] + ", maxWidth = " + getWidth() ;
        Log.d("test_wid","info = " + lInfo);
        if (cnt < lText.length())
        {

            // Example: with 20 passed in and overflow, the view is set to 19 sp and the recursive
            // call continues from 19.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)--this.textSize);
           textSize = fitTextToWidth(width,this.textSize);
        }
    // Returns the size from the deepest call, i.e. the first one at which the whole text fit.
    return textSize;
    }

}
