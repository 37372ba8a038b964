/*
 * Binds FMapAddEditAdress to its layout: the address text view is looked up as a required view,
 * and the cancel and ready buttons get listeners that call the fragment. reset clears only the
 * text field and leaves those listeners in place.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class FMapAddEditAdress$$ViewInjector {
  public static void inject(Finder finder, final FMapAddEditAdress target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aa_adress_value, "field 'aaAdressValue'");
    target.aaAdressValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.aa_button_cancel, "method 'onCancel'");
    view.setOnClickListener(new MapAddEditAdressClickListener(target));
    view = finder.findRequiredView(source, R.id.aa_button_ready_adress, "method 'onReady'");
    view.setOnClickListener(new MapAddEditAdressActionListener(target));
  }

  public static void reset(FMapAddEditAdress target) {
    target.aaAdressValue = null;
  }
}
