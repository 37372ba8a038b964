/*
 * Text view that passes every text it receives through MoneyFormatter.highlightRuble and keeps the
 * result as spannable text. Each constructor starts it with just the ruble sign.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;

public class CostView extends AppCompatTextView {

    public CostView(final Context context) {
        super(context);
        setRubleText();
    }

    /**
     * Goes through the overridden setText, so the ruble sign is formatted like any other text.
     */
    public void setRubleText()
    {
        String rubleText="\u20bd";
        this.setText(MoneyFormatter.highlightRuble(rubleText));

    }
    public CostView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setRubleText();
    }

    public CostView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setRubleText();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The caller's buffer type is replaced by SPANNABLE so that spans from highlightRuble are
        // kept. A null text throws here on toString.
        super.setText(MoneyFormatter.highlightRuble(text.toString()), TextView.BufferType.SPANNABLE);
    }

}
