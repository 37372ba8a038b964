/*
 * Fills each view field of an HOrderListView row holder with the view that has the matching
 * resource id inside a source, and nulls those fields again on reset. HOrderListView's constructor
 * calls ButterKnife.inject with the inflated row, and ButterKnife uses this class to fill the
 * fields. inject and reset must cover the same set of fields. The two methods share no state; all
 * state lives on the target holder.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.onlinetaxicity.driver.R;

public class HOrderListView$$ViewInjector {
  /**
   * source is the row view handed to ButterKnife.inject, and finder searches for each id inside
   * it. findRequiredView throws if an id is absent, and its message names the field from the
   * description string. So a layout missing any of these ids fails here rather than later with a
   * null field during bind.
   */
  public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.orderslist.HOrderListView target, Object source) {
    View view;
    // Each cast follows the field's declared type. If a view of another class sat under the same
    // id, the cast would throw ClassCastException at injection time.
    view = finder.findRequiredView(source, R.id.order_info_dt_supply_distance, "field 'orderRowSupplyDistance'");
    target.orderRowSupplyDistance = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_row_km, "field 'orderRowKm'");
    target.orderRowKm = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_info_dt_preicon, "field 'ordersRowPreicon'");
    target.ordersRowPreicon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.order_info_dt_pretime, "field 'ordersRowPretime'");
    target.ordersRowPretime = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_row_start_addr, "field 'orderRowStartAddr'");
    target.orderRowStartAddr = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_row_finish_addr, "field 'orderRowFinishAddr'");
    target.orderRowFinishAddr = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_row_beznal, "field 'orderRowBeznal'");
    target.orderRowBeznal = (ImageView) view;
    view = finder.findRequiredView(source, R.id.order_row_client_cost, "field 'orderRowClientCost'");
    target.orderRowClientCost = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_row_driver_cost, "field 'orderRowDriverCost'");
    target.orderRowDriverCost = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_row_driver_cost_minimum, "field 'orderRowDriverCostMinimum'");
    target.orderRowDriverCostMinimum = (TextView) view;
    view = finder.findRequiredView(source, R.id.current_orders_row, "field 'currentOrdersRow'");
    target.currentOrdersRow = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.order_row_start_addr_shade, "field 'orderRowStartAddrShade'");
    // The two shade fields are declared as plain View, so they need no cast. The holder only sets
    // their background resource.
    target.orderRowStartAddrShade = view;
    view = finder.findRequiredView(source, R.id.order_row_finish_addr_shade, "field 'orderRowFinishAddrShade'");
    target.orderRowFinishAddrShade = view;
    view = finder.findRequiredView(source, R.id.order_row_status_icon, "field 'orderRowStatusIcon'");
    target.orderRowStatusIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.order_cost_modifier, "field 'orderCostModifier'");
    target.orderCostModifier = (ImageView) view;
    view = finder.findRequiredView(source, R.id.order_row_status, "field 'orderRowStatus'");
    target.orderRowStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.orders_list_fare_short_name, "field 'ordersListFareShortName'");
    target.ordersListFareShortName = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_row_tariff_type, "field 'orTariffType'");
    target.orTariffType = (ImageView) view;
  }

  /**
   * Sets the same eighteen fields that inject assigns back to null, which drops the holder's
   * references to the row's views. After this, bind would throw NullPointerException on the first
   * view it touches, so the holder must be injected again before reuse.
   */
  public static void reset(ru.aldera.hivetaxidriverapp.ui.orderslist.HOrderListView target) {
    target.orderRowSupplyDistance = null;
    target.orderRowKm = null;
    target.ordersRowPreicon = null;
    target.ordersRowPretime = null;
    target.orderRowStartAddr = null;
    target.orderRowFinishAddr = null;
    target.orderRowBeznal = null;
    target.orderRowClientCost = null;
    target.orderRowDriverCost = null;
    target.orderRowDriverCostMinimum = null;
    target.currentOrdersRow = null;
    target.orderRowStartAddrShade = null;
    target.orderRowFinishAddrShade = null;
    target.orderRowStatusIcon = null;
    target.orderCostModifier = null;
    target.orderRowStatus = null;
    target.ordersListFareShortName = null;
    target.orTariffType = null;
  }
}
