/*
 * Binds the views of an FHome layout to the fragment's fields and attaches click listeners, then
 * clears those fields again. inject looks up each view by resource id through the ButterKnife
 * Finder, casts it to the field's declared type and stores it on target. When a view also has a
 * click method, the same lookup result gets a listener object built around target. reset is the
 * counterpart: it nulls every field that inject assigned, so FHome's field reads give null until
 * inject runs again.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import ru.aldera.hivetaxidriverapp.ui.views.CostView;
import ru.aldera.hivetaxidriverapp.ui.views.TextVievOfMoney;
import ru.onlinetaxicity.driver.R;

public class FHome$$ViewInjector {
  /**
   * Every lookup is required, so a layout missing any of these ids makes findRequiredView throw
   * with the quoted description string in its message. Fields assigned before the missing id keep
   * their views, and later fields stay unassigned.
   */
  public static void inject(Finder finder, final FHome target, Object source) {
    // Each cast must match the view class in the layout. A mismatch throws ClassCastException here
    // rather than when FHome first uses the field.
    target.icMoneyTransfer = (ImageView) finder.findRequiredView(source, R.id.ic_money_transfer, "field 'icMoneyTransfer'");
    target.vGpsInfo = (LinearLayout) finder.findRequiredView(source, R.id.layot_gps_info, "field 'vGpsInfo'");
    // view is reused for each lookup that needs both a field and a listener, so each listener is
    // attached to the same view that was just stored.
    View view;
    view = finder.findRequiredView(source, R.id.homepagemod_money_cont, "field 'homepagemodMoneyCont' and method 'openStatistic'");
    target.homepagemodMoneyCont = (LinearLayout) view;
    // The listener object receives target, not the view. The description string names
    // openStatistic as the method this click belongs to.
    view.setOnClickListener(
      new HomeLeftMenuClick(target)
	  	);
    target.vGpsStateValue = (TextView) finder.findRequiredView(source, R.id.i_gps_state_value, "field 'vGpsStateValue'");
    target.vPopupCar = finder.findRequiredView(source, R.id.homepagemod_popup_car, "field 'vPopupCar'");
    target.vPopupStatus = finder.findRequiredView(source, R.id.homepagemod_popup_status, "field 'vPopupStatus'");
    view = finder.findRequiredView(source, R.id.homepagemod_actual_orders_empty, "field 'vActualOrdersEmpty' and method 'openActualOrdersEmpty'");
    target.vActualOrdersEmpty = (TextView) view;
    view.setOnClickListener(
      new HomeStatusOneClick(target)
	  	);
    view = finder.findRequiredView(source, R.id.homepagemod_time_orders_empt, "field 'vPreOrdersEmpty' and method 'openTimeOrdersEmpt'");
    target.vPreOrdersEmpty = (TextView) view;
    view.setOnClickListener(
      new HomeStatusTwoClick(target)
	  	);
    view = finder.findRequiredView(source, R.id.homepagemod_my_orders_empty, "field 'vMyOrdersEmpty' and method 'openMyOrdersEmpty'");
    target.vMyOrdersEmpty = (TextView) view;
    view.setOnClickListener(
      new HomeStatusThreeClick(target)
	  	);
    target.vMoneyIntegerPart = (TextVievOfMoney) finder.findRequiredView(source, R.id.homepagemod_money, "field 'vMoneyIntegerPart'");
    target.moneyfractionalPart = (TextView) finder.findRequiredView(source, R.id.homepagemod_fractional_part, "field 'moneyfractionalPart'");
    target.vConnectInfo = (LinearLayout) finder.findRequiredView(source, R.id.layot_connect_info, "field 'vConnectInfo'");
    target.vHeader = (LinearLayout) finder.findRequiredView(source, R.id.homemodpage_header, "field 'vHeader'");
    target.vStatusInfoLine1 = (TextView) finder.findRequiredView(source, R.id.homepagemod_status_line1, "field 'vStatusInfoLine1'");
    // ic_button_status, homepagemod_popup_close_status and homepagemod_button_popup_close are all
    // described as onWorkButtonClicked, but each gets its own listener class (HomeViewClickA, B
    // and C). FHome.onWorkButtonClicked branches on the clicked view's id.
    view = finder.findRequiredView(source, R.id.ic_button_status, "field 'vWork' and method 'onWorkButtonClicked'");
    target.vWork = (ImageView) view;
    view.setOnClickListener(
      new HomeViewClickA(target)
	  	);
    target.vRegnumContainer = (TextView) finder.findRequiredView(source, R.id.regnum_container, "field 'vRegnumContainer'");
    target.vCarModelContainer = (TextView) finder.findRequiredView(source, R.id.car_model_container, "field 'vCarModelContainer'");
    target.fontSizeCompensator = finder.findRequiredView(source, R.id.font_size_compensator, "field 'fontSizeCompensator'");
    target.vShade = finder.findRequiredView(source, R.id.homepagemod_shade, "field 'vShade'");
    target.vPopup = (LinearLayout) finder.findRequiredView(source, R.id.homepagemod_popup, "field 'vPopup'");
    target.vCarListLayout = (LinearLayout) finder.findRequiredView(source, R.id.homepagemod_car_list, "field 'vCarListLayout'");
    view = finder.findRequiredView(source, R.id.homepagemod_stand_placement, "field 'homepagemodStandPlacement' and method 'changeStand'");
    target.homepagemodStandPlacement = (LinearLayout) view;
    view.setOnClickListener(
      new HomeStandClick(target)
	  	);
    target.vStandQueue = (TextView) finder.findRequiredView(source, R.id.homepagemod_stand_queue, "field 'vStandQueue'");
    target.vStandTotal = (TextView) finder.findRequiredView(source, R.id.homepagemod_stand_total, "field 'vStandTotal'");
    target.vStandName = (TextView) finder.findRequiredView(source, R.id.homepagemod_stand_name, "field 'vStandName'");
    view = finder.findRequiredView(source, R.id.home_button_free_ride, "field 'homeButtonFreeRide' and method 'onFreeRide'");
    target.homeButtonFreeRide = (ImageView) view;
    view.setOnClickListener(
      new HomeFreeRideClick(target)
	  	);
    target.simvolCost = (CostView) finder.findRequiredView(source, R.id.simvol_cost, "field 'simvolCost'");
    target.icButtonOptions = (ImageView) finder.findRequiredView(source, R.id.ic_home_button_options, "field 'icButtonOptions'");
    target.vTextOptions = (TextView) finder.findRequiredView(source, R.id.home_text_options, "field 'vTextOptions'");
    target.subStand = (LinearLayout) finder.findRequiredView(source, R.id.sub_stand, "field 'subStand'");
    // From here on, views are looked up only to attach listeners. None of them is stored on
    // target, which is why reset has no entries for them.
    view = finder.findRequiredView(source, R.id.home_button_options, "method 'onOptions'");
    view.setOnClickListener(
      new HomeOptionsClick(target)
	  	);
    view = finder.findRequiredView(source, R.id.home_button_exit, "method 'onExit'");
    view.setOnClickListener(
      new HomeClickListener(target)
	  	);
    view = finder.findRequiredView(source, R.id.homemodpage_hamburger, "method 'openLeftMenu'");
    view.setOnClickListener(
      new HomeHamburgerClick(target)
	  	);
    view = finder.findRequiredView(source, R.id.homemodpage_call, "method 'openRightMenu'");
    view.setOnClickListener(
      new HomeOptionButtonClick(target)
	  	);
    view = finder.findRequiredView(source, R.id.status_button_left, "method 'statusLeftButtonClicked'");
    view.setOnClickListener(
      new HomePopupWorkClick(target)
	  	);
    view = finder.findRequiredView(source, R.id.homepagemod_popup_close_status, "method 'onWorkButtonClicked'");
    view.setOnClickListener(
      new HomeViewClickB(target)
	  	);
    view = finder.findRequiredView(source, R.id.homepagemod_button_popup_close, "method 'onWorkButtonClicked'");
    view.setOnClickListener(
      new HomeViewClickC(target)
	  	);
    view = finder.findRequiredView(source, R.id.status_button_finish_work, "method 'stopWork'");
    view.setOnClickListener(
      new HomeStopWorkClick(target)
	  	);
  }

  /**
   * Nulls the 30 fields that inject stored, in the same order. It does no lookups, so it needs no
   * source, and listeners set by inject stay attached to their views.
   */
  public static void reset(FHome target) {
    target.icMoneyTransfer = null;
    target.vGpsInfo = null;
    target.homepagemodMoneyCont = null;
    target.vGpsStateValue = null;
    target.vPopupCar = null;
    target.vPopupStatus = null;
    target.vActualOrdersEmpty = null;
    target.vPreOrdersEmpty = null;
    target.vMyOrdersEmpty = null;
    target.vMoneyIntegerPart = null;
    target.moneyfractionalPart = null;
    target.vConnectInfo = null;
    target.vHeader = null;
    target.vStatusInfoLine1 = null;
    target.vWork = null;
    target.vRegnumContainer = null;
    target.vCarModelContainer = null;
    target.fontSizeCompensator = null;
    target.vShade = null;
    target.vPopup = null;
    target.vCarListLayout = null;
    target.homepagemodStandPlacement = null;
    target.vStandQueue = null;
    target.vStandTotal = null;
    target.vStandName = null;
    target.homeButtonFreeRide = null;
    target.simvolCost = null;
    target.icButtonOptions = null;
    target.vTextOptions = null;
    target.subStand = null;
  }
}
