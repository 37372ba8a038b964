/*
 * Binds ActivityLogin's views and click handlers: ButterKnife.inject(this) in the activity reaches
 * inject through this class's name, and ButterKnife.reset in onDestroy reaches reset. Every lookup
 * uses findRequiredView, so a layout missing any of these ids makes inject fail, and the text
 * passed with each id names the field or method it serves in that failure message.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class ActivityLogin$$ViewInjector
{
    public static void inject(Finder finder, final ActivityLogin target, Object source)
    {
        View view;
        target.loginPhonePanel = finder.findRequiredView(source, R.id.login_phone_panel, "field 'loginPhonePanel'");
        // A view that also gets a handler is kept in view, so one lookup serves both the cast
        // field and setOnClickListener; each listener is given the activity to call back into.
        view = finder.findRequiredView(source, R.id.login_flag_icon, "field 'loginFlagIcon' and method 'onCountryClick'");
        target.loginFlagIcon = (ImageView)view;
        view.setOnClickListener(new LoginCountryListener(target));
        target.loginPhoneCodePrefix = (TextView)finder.findRequiredView(source, R.id.login_phone_code_prefix, "field 'loginPhoneCodePrefix'");
        target.loginPhoneCode = (EditText)finder.findRequiredView(source, R.id.login_phone_code, "field 'loginPhoneCode'");
        target.loginCountrySelect = (LinearLayout)finder.findRequiredView(source, R.id.login_country_select, "field 'loginCountrySelect'");
        target.loginCodePanel = finder.findRequiredView(source, R.id.login_code_panel, "field 'loginCodePanel'");
        target.loginCode = (EditText)finder.findRequiredView(source, R.id.login_code, "field 'loginCode'");
        target.loginCodeStatus = (TextView)finder.findRequiredView(source, R.id.login_code_status, "field 'loginCodeStatus'");
        view = finder.findRequiredView(source, R.id.login_submit, "field 'loginSubmit' and method 'onSubmitClick'");
        target.loginSubmit = (Button)view;
        view.setOnClickListener(new LoginSubmitListener(target));
        target.loginCounter = (TextView)finder.findRequiredView(source, R.id.login_counter, "field 'loginCounter'");
        view = finder.findRequiredView(source, R.id.login_resend_sms, "field 'loginResendSms' and method 'onLoginClick'");
        // These three fields are plain View, so they need no cast.
        target.loginResendSms = view;
        view.setOnClickListener(new LoginActionListener(target));
        view = finder.findRequiredView(source, R.id.login_call, "field 'loginCall' and method 'onCallClick'");
        target.loginCall = view;
        view.setOnClickListener(new LoginCallListener(target));
        view = finder.findRequiredView(source, R.id.login_reset, "field 'loginReset' and method 'onResetClick'");
        target.loginReset = view;
        view.setOnClickListener(new LoginResetListener(target));
        target.loginProgress = finder.findRequiredView(source, R.id.login_progress, "field 'loginProgress'");
        ((View) finder.findRequiredView(source, R.id.login_send, "method 'onSendClick'")).setOnClickListener(new LoginSendListener(target));
    }

    /**
     * Clears exactly the fields inject set, so the destroyed activity no longer refers to its
     * views; the click listeners stay on the views.
     */
    public static void reset(ActivityLogin target) {
        target.loginPhonePanel = null;
        target.loginFlagIcon = null;
        target.loginPhoneCodePrefix = null;
        target.loginPhoneCode = null;
        target.loginCountrySelect = null;
        target.loginCodePanel = null;
        target.loginCode = null;
        target.loginCodeStatus = null;
        target.loginSubmit = null;
        target.loginCounter = null;
        target.loginResendSms = null;
        target.loginCall = null;
        target.loginReset = null;
        target.loginProgress = null;
    }
}
