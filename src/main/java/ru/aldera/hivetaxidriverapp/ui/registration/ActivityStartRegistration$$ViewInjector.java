/*
 * Connects an ActivityStartRegistration to its layout. inject looks up each required view by id in
 * source, stores the four view fields on the target and attaches click listeners built around the
 * target. reset clears those fields again. Finder.findRequiredView fails when an id is absent and
 * quotes the description string in the error, so inject must run only after a layout holding all
 * these ids is set.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class ActivityStartRegistration$$ViewInjector
{
    public static void inject(Finder finder, final ActivityStartRegistration target, Object source)
    {
        target.preparingContButtons = (FrameLayout)finder.findRequiredView(source, R.id.preparing_cont_buttons, "field 'preparingContButtons'");
        target.inputContButtons     = (FrameLayout)finder.findRequiredView(source, R.id.input_cont_buttons, "field 'inputContButtons'");
        // The toolbar is looked up once and serves as both the stored field and a click target.
        View view = finder.findRequiredView(source, R.id.reg_toolbar, "field 'toolbar' and method 'onLoginBackInput'");
        target.toolbar             = (LinearLayout)view;
        view.setOnClickListener(new StartRegistrationListener(target));
        target.show12RegCode       = finder.findRequiredView(source, R.id.show_12_reg_code, "field 'show12RegCode'");
        ((View) finder.findRequiredView(source, R.id.preparing_reg, "method 'onPreparingReg'")).setOnClickListener(new StartRegistrationOpenListener(target));
        ((View) finder.findRequiredView(source, R.id.preparing_input, "method 'onPreparingInput'")).setOnClickListener(new StartRegistrationInputListener(target));
        ((View) finder.findRequiredView(source, R.id.preparing_register, "method 'onPreparingRegister'")).setOnClickListener(new StartRegistrationLoginListener(target));
        ((View) finder.findRequiredView(source, R.id.preparing_login, "method 'onPreparingLogin'")).setOnClickListener(new StartRegistrationCodeLoginListener(target));
    }

    /**
     * Only the view fields are nulled; listeners set by inject stay on the views.
     */
    public static void reset(ActivityStartRegistration target) {
        target.preparingContButtons = null;
        target.inputContButtons     = null;
        target.toolbar             = null;
        target.show12RegCode       = null;
    }
}
