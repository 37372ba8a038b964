/*
 * On/off view whose only state is isOn; setOn keeps that flag, the background resource and the
 * activated state in step, and the drawable setters reapply the current state.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ru.onlinetaxicity.driver.R;

/**
 * Переключатель вкл/выкл. Клики обрабатывают слушатели экранов.
 */
public class DefSwitch extends FrameLayout {

    public boolean isOn;

    private int onDrawable = R.drawable.bg_switcher_button_primary;
    private int offDrawable = R.drawable.bg_switcher_button_primary;

    public DefSwitch(Context context) {
        super(context);
        setOn(false);
    }

    public DefSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOn(false);
    }

    /**
     * Setting activated lets state-list resources follow isOn; callers should go through this
     * method rather than write isOn directly, or the look falls out of step with the flag.
     */
    public void setOn(boolean on) {
        isOn = on;
        setBackgroundResource(on ? onDrawable : offDrawable);
        setActivated(on);
    }

    /**
     * Reapplying isOn makes the new drawable show at once when the switch is already on.
     */
    public void setOnDrawable(int resId) {
        onDrawable = resId;
        setOn(isOn);
    }

    public void setOffDrawable(int resId) {
        offDrawable = resId;
        setOn(isOn);
    }
}
