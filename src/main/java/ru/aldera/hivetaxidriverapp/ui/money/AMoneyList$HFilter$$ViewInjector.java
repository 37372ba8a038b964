/*
 * Wires a filter row's three period tabs into an AMoneyList$HFilter holder: each tab view is
 * stored in its field and given a click listener built around the holder. inject has to run before
 * any tab field is read, and reset drops those references again.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.onlinetaxicity.driver.R;

public class AMoneyList$HFilter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.money.AMoneyList$HFilter target, Object source) {
    View view;
    // findRequiredView throws, quoting the description text, if the id is missing from source, so
    // all three tabs must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.money_list_filter_tab1, "field 'moneyListFilterTab1' and method 'onTab1Clicked'");
    target.moneyListFilterTab1 = (TextView) view;
    view.setOnClickListener(
      new FilterFirstClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.money_list_filter_tab2, "field 'moneyListFilterTab2' and method 'onTab2Clicked'");
    target.moneyListFilterTab2 = (TextView) view;
    view.setOnClickListener(
      new FilterSecondClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.money_list_filter_tab3, "field 'moneyListFilterTab3' and method 'onTab3Clicked'");
    target.moneyListFilterTab3 = (TextView) view;
    view.setOnClickListener(
      new FilterThirdClickListener(target)
    );
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.money.AMoneyList$HFilter target) {
    target.moneyListFilterTab1 = null;
    target.moneyListFilterTab2 = null;
    target.moneyListFilterTab3 = null;
  }
}
