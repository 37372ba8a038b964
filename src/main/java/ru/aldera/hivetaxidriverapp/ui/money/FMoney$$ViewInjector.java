/*
 * Binds FMoney's pager, toolbar, three tab buttons and the two three-element view arrays. The tab
 * buttons only receive click listeners built around the fragment, with no fields of their own.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.onlinetaxicity.driver.R;

public class FMoney$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.money.FMoney target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stat_tabs_viewpager, "field 'statTabsViewpager'");
    target.statTabsViewpager = (ViewPager) view;
    // The toolbar view is cast to ToolbarV1, so the layout must use that class for this id or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.money_toolbar, "field 'toolbar'");
    target.toolbar = (ToolbarV1) view;
    view = finder.findRequiredView(source, R.id.stat_tabs_1, "method 'onTab1Clicked'");
    view.setOnClickListener(
      new MoneyFirstClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.stat_tabs_2, "method 'onTab2Clicked'");
    view.setOnClickListener(
      new MoneySecondClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.stat_tabs_3, "method 'onTab3Clicked'");
    view.setOnClickListener(
      new MoneyThirdClickListener(target)
    );
    // Array order follows the ids 1, 2, 3, and FMoney indexes both arrays by the pager item modulo
    // 3, so reordering the ids here would light the wrong tab.
    target.indicators = ButterKnife.Finder.arrayOf(finder.findRequiredView(source, R.id.stat_tabs_indicator1, "tabIndictors"), finder.findRequiredView(source, R.id.stat_tabs_indicator2, "tabIndictors"), finder.findRequiredView(source, R.id.stat_tabs_indicator3, "tabIndictors"));
    target.tabNames = ButterKnife.Finder.arrayOf((TextView) finder.findRequiredView(source, R.id.stat_tabs_name1, "tabNames"), (TextView) finder.findRequiredView(source, R.id.stat_tabs_name2, "tabNames"), (TextView) finder.findRequiredView(source, R.id.stat_tabs_name3, "tabNames"));
  }

  /**
   * Only the four fields are cleared; the click listeners stay attached to their views.
   */
  public static void reset(ru.aldera.hivetaxidriverapp.ui.money.FMoney target) {
    target.statTabsViewpager = null;
    target.toolbar = null;
    target.indicators = null;
    target.tabNames = null;
  }
}
