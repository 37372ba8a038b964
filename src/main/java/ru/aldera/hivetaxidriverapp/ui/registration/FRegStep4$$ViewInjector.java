/*
 * Binds the FRegStep4 fragment's views from an inflated layout and wires four of them to click
 * listeners that each hold the fragment. inject fills the nine view fields, and reset clears them
 * again. The nine fields are code input, phone label, countdown text, resend icon, SMS error text,
 * two error blocks, resend label and submit button. Binding is by id through ButterKnife's Finder.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class FRegStep4$$ViewInjector
{
  /**
   * Each findRequiredView call fails with an error built from its quoted description if the id is
   * absent from source, so every id here must exist in the layout.
   */
  public static void inject(Finder finder, final FRegStep4 target, Object source)
  {
    target.editStepTreeCode = ((EditText) finder.findRequiredView(source, R.id.edit_step_tree_code, "field 'editStepTreeCode'"));
    target.regStepTreePhoneInfo = ((TextView) finder.findRequiredView(source, R.id.reg_step_tree_phone_info, "field 'regStepTreePhoneInfo'"));
    target.loginCounter = ((TextView) finder.findRequiredView(source, R.id.reg_login_counter, "field 'loginCounter'"));
    target.loginResendSms = ((ImageView) finder.findRequiredView(source, R.id.reg_resent_sms, "field 'loginResendSms'"));
    // The same View is stored as the field and given the listener, so the field and the click
    // target are one object.
    View view = finder.findRequiredView(source, R.id.reg_error_sms, "field 'regErrorSms' and method 'regErrorSms'");
    target.regErrorSms = ((TextView) view);
    view.setOnClickListener(new RegStep4ClickListener(target));
    view = finder.findRequiredView(source, R.id.reg_block_error_left, "field 'regBlockErrorLeft' and method 'regBlockErrorLeft'");
    target.regBlockErrorLeft = ((FrameLayout) view);
    view.setOnClickListener(new RegStep4SecondClickListener(target));
    view = finder.findRequiredView(source, R.id.reg_block_error_right, "field 'regBlockErrorRight' and method 'regCall'");
    target.regBlockErrorRight = ((FrameLayout) view);
    view.setOnClickListener(new RegStep4ThirdClickListener(target));
    target.regTextResentSms = ((TextView) finder.findRequiredView(source, R.id.reg_text_resent_sms, "field 'regTextResentSms'"));
    view = finder.findRequiredView(source, R.id.send_step_tree_code, "field 'sendStepTreeCode' and method 'sendStepTreeCode'");
    target.sendStepTreeCode = ((Button) view);
    view.setOnClickListener(new RegStep4FourthClickListener(target));
  }

  /**
   * Only the nine fields are nulled; the click listeners set by inject stay attached to their
   * views.
   */
  public static void reset(FRegStep4 target) {
    target.editStepTreeCode = null;
    target.regStepTreePhoneInfo = null;
    target.loginCounter = null;
    target.loginResendSms = null;
    target.regErrorSms = null;
    target.regBlockErrorLeft = null;
    target.regBlockErrorRight = null;
    target.regTextResentSms = null;
    target.sendStepTreeCode = null;
  }
}
