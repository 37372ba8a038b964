/*
 * Binds FValidatePin's PIN field by id and hangs a ValidatePinClickListener on the back view,
 * which is kept in no field; reset nulls the PIN field only.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class FValidatePin$$ViewInjector
{
  /**
   * A missing id makes findRequiredView fail with the quoted description.
   */
  public static void inject(Finder finder, final FValidatePin target, Object source)
  {
    target.pinValue = ((EditText) finder.findRequiredView(source, R.id.pin_value, "field 'pinValue'"));
    ((View) finder.findRequiredView(source, R.id.validate_pin_bask, "method 'onPinBask'")).setOnClickListener(new ValidatePinClickListener(target));
  }

  public static void reset(FValidatePin target)
  {
    target.pinValue = null;
  }
}
