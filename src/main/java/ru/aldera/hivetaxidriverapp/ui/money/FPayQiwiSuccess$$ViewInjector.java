/*
 * Binds FPayQiwiSuccess's sum label, phone label and toolbar into fields in inject, and clears the
 * same three fields in reset; no listeners are attached here.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.onlinetaxicity.driver.R;

public class FPayQiwiSuccess$$ViewInjector {
  public static void inject(Finder finder, final FPayQiwiSuccess target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.f_fpfinish_money_text_summa, "field 'textViewSumma'");
    target.textViewSumma = (TextView) view;
    view = finder.findRequiredView(source, R.id.f_fpfinish_money_text_phone, "field 'textViewPhone'");
    target.textViewPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.qiwi_toolbar, "field 'toolbar'");
    target.toolbar = (ToolbarV1) view;
  }

  public static void reset(FPayQiwiSuccess target) {
    target.textViewSumma = null;
    target.textViewPhone = null;
    target.toolbar = null;
  }
}
