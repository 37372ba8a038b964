/*
 * Binds FValidateCallsign's six view fields from the inflated layout by id. It also attaches a
 * click listener to the send_fv_pin view, which is kept in no field. reset nulls the six fields
 * and leaves that listener in place.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class FValidateCallsign$$ViewInjector
{
  /**
   * A missing id makes findRequiredView fail with the quoted description. The send_fv_pin view is
   * looked up only to get its listener.
   */
  public static void inject(Finder finder, final FValidateCallsign target, Object source)
  {
    target.callsignValue = ((EditText) finder.findRequiredView(source, R.id.callsign_value, "field 'callsignValue'"));
    target.brandAndModel = ((TextView) finder.findRequiredView(source, R.id.fvc_brand_name_and_model_name, "field 'brandAndModel'"));
    target.colorNameCar = ((TextView) finder.findRequiredView(source, R.id.fvc_color_name, "field 'colorNameCar'"));
    target.regnumValue = ((TextView) finder.findRequiredView(source, R.id.fvc_regnum_value, "field 'regnumValue'"));
    target.fvcRegValue = ((TextView) finder.findRequiredView(source, R.id.fvc_reg_value, "field 'fvcRegValue'"));
    target.fvcRegnumImg = ((ImageView) finder.findRequiredView(source, R.id.fvc_regnum_img, "field 'fvcRegnumImg'"));
    ((View) finder.findRequiredView(source, R.id.send_fv_pin, "method 'sendFvPin'")).setOnClickListener(new ValidateCallsignClickListener(target));
  }

  /**
   * Clears only the fields set in inject; the listener on the send view is not touched.
   */
  public static void reset(FValidateCallsign target)
  {
    target.callsignValue = null;
    target.brandAndModel = null;
    target.colorNameCar = null;
    target.regnumValue = null;
    target.fvcRegValue = null;
    target.fvcRegnumImg = null;
  }
}
