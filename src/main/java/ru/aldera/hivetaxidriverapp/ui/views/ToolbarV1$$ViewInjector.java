/*
 * Binds ToolbarV1's view fields to the views of its inflated layout and detaches them again.
 * inject looks up each resource ID in source through the finder, casts the view to the field's
 * type and stores it on target, and it attaches the two click listeners. reset sets every bound
 * field back to null. ToolbarV1.initViews reaches inject through ButterKnife.inject(this) right
 * after inflating R.layout.work_tabbar, so every ID must exist in that layout.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.onlinetaxicity.driver.R;

public class ToolbarV1$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an ID is absent, so a layout missing
   * any of these 20 IDs breaks construction of the toolbar. A view of another widget class under
   * one of these IDs fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.work_header, "field 'workHeader'");
    target.workHeader = (TextView) view;
    view = finder.findRequiredView(source, R.id.work_header_up, "field 'workHeaderUp'");
    target.workHeaderUp = (TextView) view;
    view = finder.findRequiredView(source, R.id.io_pre_time, "field 'ioPreTime'");
    target.ioPreTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.layot_gps_info, "field 'layotGpsInfo'");
    target.layotGpsInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.i_gps_state_value, "field 'iGpsStateValue'");
    target.iGpsStateValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.work_open_slide_menu_alarm, "field 'menuAlarm'");
    target.menuAlarm = view;
    view = finder.findRequiredView(source, R.id.work_open_slide_menu, "field 'openMenuButton' and method 'onOpenSlideMenuClicked'");
    target.openMenuButton = (ImageView) view;
    // The listener is built from the whole target, so this view keeps the toolbar reachable for as
    // long as it holds the listener.
    view.setOnClickListener(new ToolbarLeftClickListener(target));
    view = finder.findRequiredView(source, R.id.work_lmenu_button, "field 'workLMenuButton'");
    target.workLMenuButton = view;
    view = finder.findRequiredView(source, R.id.work_open_options_button, "field 'workRMenuButton' and method 'onOpenOptionsMenuClicked'");
    target.workRMenuButton = (ImageView) view;
    // Like the menu button, this view keeps a listener that holds target.
    view.setOnClickListener(new ToolbarRightClickListener(target));
    view = finder.findRequiredView(source, R.id.layot_connect_info, "field 'connectInfo'");
    target.connectInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.work_tabbar_body, "field 'tabbarBody'");
    target.tabbarBody = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.prelum_cont, "field 'prelumCont'");
    target.prelumCont = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.work_tabbar_stat_indicators, "field 'vStatIndicators'");
    target.vStatIndicators = view;
    view = finder.findRequiredView(source, R.id.work_tabbar_stat_sms, "field 'vStatSms'");
    target.vStatSms = (ImageView) view;
    view = finder.findRequiredView(source, R.id.work_tabbar_stat_call, "field 'vStatCall'");
    target.vStatCall = (ImageView) view;
    view = finder.findRequiredView(source, R.id.toolbar_stand_queue, "field 'vStandQueue'");
    target.vStandQueue = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_stand_baloon, "field 'vStandBaloon'");
    target.vStandBaloon = view;
    view = finder.findRequiredView(source, R.id.toolbar_stand_total, "field 'vStandTotal'");
    target.vStandTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_stand_name, "field 'vStandName'");
    target.vStandName = (TextView) view;
    view = finder.findRequiredView(source, R.id.toolbar_stand_placement, "field 'vStandPlacement'");
    target.vStandPlacement = view;
  }

  /**
   * Nulls the same 20 fields that inject sets but leaves the click listeners on the views. Until
   * inject runs again, any ToolbarV1 method that touches a bound field throws
   * NullPointerException.
   */
  public static void reset(ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1 target) {
    target.workHeader = null;
    target.workHeaderUp = null;
    target.ioPreTime = null;
    target.layotGpsInfo = null;
    target.iGpsStateValue = null;
    target.menuAlarm = null;
    target.openMenuButton = null;
    target.workLMenuButton = null;
    target.workRMenuButton = null;
    target.connectInfo = null;
    target.tabbarBody = null;
    target.prelumCont = null;
    target.vStatIndicators = null;
    target.vStatSms = null;
    target.vStatCall = null;
    target.vStandQueue = null;
    target.vStandBaloon = null;
    target.vStandTotal = null;
    target.vStandName = null;
    target.vStandPlacement = null;
  }
}
