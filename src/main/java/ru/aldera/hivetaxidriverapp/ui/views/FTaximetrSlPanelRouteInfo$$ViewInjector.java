/*
 * Binds FTaximetrSlPanelRouteInfo to its layout: it injects the address list container and routes
 * clicks on the hide/show button to buttonHideShow through a RouteInfoClickListener.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class FTaximetrSlPanelRouteInfo$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.views.FTaximetrSlPanelRouteInfo target, Object source) {
    target.orderInfoAddressList = (LinearLayout) finder.findRequiredView(source, R.id.order_info_address_list, "field 'orderInfoAddressList'");
    ((android.view.View) finder.findRequiredView(source, R.id.button_hide_show, "method 'buttonHideShow'")).setOnClickListener(
      new RouteInfoClickListener(target)
    );
  }

  /**
   * Clears only the container reference; the button's listener stays attached.
   */
  public static void reset(ru.aldera.hivetaxidriverapp.ui.views.FTaximetrSlPanelRouteInfo target) {
    target.orderInfoAddressList = null;
  }
}
