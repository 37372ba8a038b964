/*
 * Draws a round status indicator whose look depends on state and whose arc length depends on
 * progress. setStateAndProgress stores both and requests a redraw only when either one changed.
 * State 0 paints a solid circle. States 1 and 2 paint an outlined ring whose outer 3-pixel band
 * shows a clockwise wedge, and they differ only in wedge color. Any other state draws nothing.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import ru.aldera.hivetaxidriverapp.utils.ThemeColors;
import ru.onlinetaxicity.driver.R;

public class VCircleProgressbar extends View {
    int state = 1; // 0 - filled circle without arc, 1 and 2 - progress arc over a ring, each with its own arc color
    /**
     * Fraction of a full turn, not clamped: 0.25 sweeps 90 degrees, from 12 to 3 o'clock.
     */
    float progress;
    Paint arcPaint = new Paint();
    Paint innerPaint = new Paint();
    Paint outlinePaint = new Paint();

    public VCircleProgressbar(Context context) {
        super(context);
        initPaints();
    }

    public VCircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public VCircleProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    void initPaints() {
        arcPaint.setAntiAlias(true);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(0xFFD5D5D5);
        innerPaint.setAntiAlias(true);
        // The inner fill color is read from the theme once, at construction.
        innerPaint.setColor(ThemeColors.getThemeColor(R.color.bg_main, R.color.night_bg_main));
    }

    public void setStateAndProgress(int state, float progress) {
        if (state != this.state || progress != this.progress) {
            this.state = state;
            this.progress = progress;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();

        // The arc's oval spans the whole view while the circles use w/2 as radius, so the parts
        // line up only in a square view.
        RectF rectArc = new RectF();
        rectArc.right = w;
        rectArc.bottom = h;

        switch (state) {
            case 0:
                arcPaint.setColor(0xFF94B74F);
                canvas.drawCircle(w / 2, h / 2, w / 2, arcPaint);
                break;
            case 1:
                arcPaint.setColor(0xFFF39712);
                canvas.drawCircle(w / 2, h / 2, w / 2, outlinePaint);
                // Order matters: the wedge is drawn through the center, then the inner circle
                // covers all but an outer 3-pixel band, leaving a thin progress arc.
                canvas.drawArc(rectArc, -90, 360f * progress, true, arcPaint);
                canvas.drawCircle(w / 2, h / 2, w / 2 - 3, innerPaint);
                break;
            case 2:
                arcPaint.setColor(0xFFAE2B1D);
                canvas.drawCircle(w / 2, h / 2, w / 2, outlinePaint);
                canvas.drawArc(rectArc, -90, 360f * progress, true, arcPaint);
                canvas.drawCircle(w / 2, h / 2, w / 2 - 3, innerPaint);
                break;
        }
    }
}
