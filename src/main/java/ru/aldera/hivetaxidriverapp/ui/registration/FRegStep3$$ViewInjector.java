/*
 * Wires the views of the phone step to the target fragment: inject stores three input and display
 * views and the send button on target, and attaches listeners to the send button and to a clear
 * view that has no field. reset clears the four stored fields. A missing id makes findRequiredView
 * fail with an error naming the quoted description.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.onlinetaxicity.driver.R;

public class FRegStep3$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.registration.FRegStep3 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_phone_code, "field 'loginPhoneCode'");
    target.loginPhoneCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.login_flag_icon, "field 'loginFlagIcon'");
    target.loginFlagIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.login_phone_code_prefix, "field 'loginPhoneCodePrefix'");
    target.loginPhoneCodePrefix = (TextView) view;
    view = finder.findRequiredView(source, R.id.send_step_tree_sms, "field 'sendStepTreeSms' and method 'sendStepTreeSms'");
    target.sendStepTreeSms = (Button) view;
    view.setOnClickListener(
      new RegStep3ClickListener(target)
    );
    // The clear view is looked up only to attach its listener; no field holds it.
    view = finder.findRequiredView(source, R.id.reg_clear_text_enabled, "method 'regClearTextEnabled'");
    view.setOnClickListener(
      new RegStep3SecondClickListener(target)
    );
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.registration.FRegStep3 target) {
    target.loginPhoneCode = null;
    target.loginFlagIcon = null;
    target.loginPhoneCodePrefix = null;
    target.sendStepTreeSms = null;
  }
}
