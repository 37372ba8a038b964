/*
 * Binds FPayQiwiSelectPhone's views. The phone spinner and the toolbar go into fields, and the
 * select button and the tutorial button get click listeners that call the fragment's handlers.
 * reset clears only the two fields.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife.Finder;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.onlinetaxicity.driver.R;

public class FPayQiwiSelectPhone$$ViewInjector {
  public static void inject(Finder finder, final FPayQiwiSelectPhone target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_phone_spinner, "field 'spinner'");
    target.spinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.qiwi_toolbar, "field 'toolbar'");
    target.toolbar = (ToolbarV1) view;
    // These two buttons are looked up only to attach listeners and are not kept in fields; a
    // missing id still fails through findRequiredView.
    view = finder.findRequiredView(source, R.id.select_phone_button, "method 'onClickButtonSelectPhone'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClickButtonSelectPhone();
        }
      });
    view = finder.findRequiredView(source, R.id.pay_qiwi_howtutorial, "method 'onShowTutorial'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onShowTutorial();
        }
      });
  }

  public static void reset(FPayQiwiSelectPhone target) {
    target.spinner = null;
    target.toolbar = null;
  }
}
