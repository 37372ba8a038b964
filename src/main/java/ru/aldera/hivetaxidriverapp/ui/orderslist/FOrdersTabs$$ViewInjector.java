/*
 * inject assigns every view field of FOrdersTabs from source, attaches a click listener built with
 * the target to the radar settings button and to each of the three tab buttons, and fills the two
 * three-element tab arrays. reset nulls the same fields. findRequiredView throws when an id is
 * absent, quoting the description string, so every id here must exist in the inflated layout.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class FOrdersTabs$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.orderslist.FOrdersTabs target, Object source) {
    target.mViewPager = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.orders_tabs_viewpager, "field 'mViewPager'");
    target.vToolbar = (ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1) finder.findRequiredView(source, R.id.order_tabs_toolbar, "field 'vToolbar'");
    target.switcher = (ru.aldera.hivetaxidriverapp.ui.views.DefSwitch) finder.findRequiredView(source, R.id.radar_switcher, "field 'switcher'");
    target.radarHeader = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.radar_header, "field 'radarHeader'");
    target.radarTextStatysInfo = (android.widget.TextView) finder.findRequiredView(source, R.id.radar_text_statys_info, "field 'radarTextStatysInfo'");
    target.radarCostStatysInfo = (android.widget.TextView) finder.findRequiredView(source, R.id.radar_cost_statys_info, "field 'radarCostStatysInfo'");
    target.radarKmInfo = (android.widget.TextView) finder.findRequiredView(source, R.id.radar_km_info, "field 'radarKmInfo'");
    target.radarKm = (android.widget.TextView) finder.findRequiredView(source, R.id.radar_km, "field 'radarKm'");
    target.radarCurrencyString = (android.widget.TextView) finder.findRequiredView(source, R.id.radar_currency_string, "field 'radarCurrencyString'");
    target.radarPrefixInfo = finder.findRequiredView(source, R.id.radar_prefix_info, "field 'radarPrefixInfo'");
    // One local is reused for the four clickable views, because only their listeners are needed
    // and no field keeps them.
    View view;
    // The quoted method name only appears in the error if the view is missing; clicks are handled
    // by the listener object constructed with target.
    view = finder.findRequiredView(source, R.id.radar_settings, "method 'onShowSettingsRadar'");
    view.setOnClickListener(
      new ru.aldera.hivetaxidriverapp.ui.orderslist.OrdersTabsFirstClickListener(target));
    view = finder.findRequiredView(source, R.id.order_tabs_1, "method 'onTab1Clicked'");
    view.setOnClickListener(
      new ru.aldera.hivetaxidriverapp.ui.orderslist.OrdersTabsSecondClickListener(target));
    view = finder.findRequiredView(source, R.id.order_tabs_2, "method 'onTab2Clicked'");
    view.setOnClickListener(
      new ru.aldera.hivetaxidriverapp.ui.orderslist.OrdersTab2ClickListener(target));
    view = finder.findRequiredView(source, R.id.order_tabs_3, "method 'onTab3Clicked'");
    view.setOnClickListener(
      new ru.aldera.hivetaxidriverapp.ui.orderslist.OrdersTab3ClickListener(target));
    // Array order is index order: indicator1 lands at index 0, matching the cPos comparisons in
    // FOrdersTabs.updateTabs, so reordering these ids shifts which indicator lights up.
    target.tabIndictors = Finder.arrayOf(new android.view.View[] {
      (android.view.View) finder.findRequiredView(source, R.id.order_tabs_indicator1, "tabIndictors"), (android.view.View) finder.findRequiredView(source, R.id.order_tabs_indicator2, "tabIndictors"), (android.view.View) finder.findRequiredView(source, R.id.order_tabs_indicator3, "tabIndictors")    });
    // The same index rule holds for the tab name labels, which updateTabCounters fills with the
    // counts for groups 0, 1 and 2.
    target.tabNames = Finder.arrayOf(new android.widget.TextView[] {
      (android.widget.TextView) finder.findRequiredView(source, R.id.order_tabs_name1, "tabNames"), (android.widget.TextView) finder.findRequiredView(source, R.id.order_tabs_name2, "tabNames"), (android.widget.TextView) finder.findRequiredView(source, R.id.order_tabs_name3, "tabNames")    });
  }

  /**
   * Nulls every field set in inject, including both arrays, so the fragment keeps no view
   * references after reset.
   */
  public static void reset(ru.aldera.hivetaxidriverapp.ui.orderslist.FOrdersTabs target) {
    target.mViewPager = null;
    target.vToolbar = null;
    target.switcher = null;
    target.radarHeader = null;
    target.radarTextStatysInfo = null;
    target.radarCostStatysInfo = null;
    target.radarKmInfo = null;
    target.radarKm = null;
    target.radarCurrencyString = null;
    target.radarPrefixInfo = null;
    target.tabIndictors = null;
    target.tabNames = null;
  }
}
