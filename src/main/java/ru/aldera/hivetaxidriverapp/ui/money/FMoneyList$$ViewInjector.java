/*
 * Binds the money statistics screen's views to an FMoneyList. inject looks up each required view
 * in source, casts it into the matching field and, for the three tabs, attaches a click listener
 * that forwards to the fragment's tab handler. reset nulls the same five fields.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class FMoneyList$$ViewInjector {
  /**
   * target is final because the anonymous listeners capture it. findRequiredView fails with the
   * given description if the id is missing, so every id here must exist in the inflated layout.
   */
  public static void inject(Finder finder, final FMoneyList target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money_stat_tab1, "field 'moneyTab1' and method 'onTab1Clicked'");
    target.moneyTab1 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onTab1Clicked();
        }
      });
    view = finder.findRequiredView(source, R.id.money_stat_tab2, "field 'moneyTab2' and method 'onTab2Clicked'");
    target.moneyTab2 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onTab2Clicked();
        }
      });
    view = finder.findRequiredView(source, R.id.money_stat_tab3, "field 'moneyTab3' and method 'onTab3Clicked'");
    target.moneyTab3 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onTab3Clicked();
        }
      });
    view = finder.findRequiredView(source, R.id.money_list, "field 'statMoneyList'");
    target.statMoneyList = (ListView) view;
    view = finder.findRequiredView(source, R.id.money_list_filter_copy, "field 'moneyListFilterCopy'");
    target.moneyListFilterCopy = (LinearLayout) view;
  }

  /**
   * Only the five fields are cleared, so the fragment holds no views afterwards; listeners set in
   * inject are not removed here.
   */
  public static void reset(FMoneyList target) {
    target.moneyTab1 = null;
    target.moneyTab2 = null;
    target.moneyTab3 = null;
    target.statMoneyList = null;
    target.moneyListFilterCopy = null;
  }
}
