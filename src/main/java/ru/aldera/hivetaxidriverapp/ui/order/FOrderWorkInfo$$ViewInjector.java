/*
 * Binds the views of an order-details layout to the view fields of FOrderWorkInfo by resource id,
 * and clears those fields again. ButterKnife routes its inject and reset calls, which
 * FOrderWorkInfo makes from onCreateView and onDestroyView, to the two static methods here. inject
 * must run after the layout is inflated so every id can be found, and reset undoes only the field
 * assignments. Two views also get click listeners that forward to methods on the fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class FOrderWorkInfo$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the given description when the id
   * is absent from source. So every listed id must exist in the inflated layout, including the
   * navigation button, which has no field. Fields are assigned in the order listed, so a failure
   * part way leaves earlier fields set and later ones untouched.
   */
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.FOrderWorkInfo target, Object source) {
    // Shared local for the two lookups that need the view for more than a field assignment, namely
    // attaching a click listener.
    View view;
    target.orderWorkInfoStateText = (android.widget.TextView) finder.findRequiredView(source, R.id.order_work_info_state_text, "field 'orderWorkInfoStateText'");
    target.orderWorkInfoTimer = (android.widget.TextView) finder.findRequiredView(source, R.id.order_work_info_timer, "field 'orderWorkInfoTimer'");
    target.orderWorkInfoTimerSec = (android.widget.TextView) finder.findRequiredView(source, R.id.order_work_info_timer_sec, "field 'orderWorkInfoTimerSec'");
    target.orderInfoFareShortName = (android.widget.TextView) finder.findRequiredView(source, R.id.order_info_fare_short_name, "field 'orderInfoFareShortName'");
    target.orderWorkInfoProgressbar = (android.widget.ProgressBar) finder.findRequiredView(source, R.id.order_work_info_progressbar, "field 'orderWorkInfoProgressbar'");
    target.orderWorkInfoTimerContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.order_work_info_timer_container, "field 'orderWorkInfoTimerContainer'");
    target.orderInfoAddressList = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.order_info_address_list, "field 'orderInfoAddressList'");
    target.orderLayoutInfoComment = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.order_layout_info_comment, "field 'orderLayoutInfoComment'");
    target.orderInfoComment = (android.widget.TextView) finder.findRequiredView(source, R.id.order_info_comment, "field 'orderInfoComment'");
    target.orderInfoMainCashList = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.order_info_main_cash_list, "field 'orderInfoMainCashList'");
    target.orderInfoMainCashListCont = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.order_info_main_cash_list_cont, "field 'orderInfoMainCashListCont'");
    target.orderInfoSecondCashList = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.order_info_second_cash_list, "field 'orderInfoSecondCashList'");
    target.orderInfoSecondCashListCont = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.order_info_second_cash_list_cont, "field 'orderInfoSecondCashListCont'");
    target.orderInfoTitleSecondCashList = (android.widget.TextView) finder.findRequiredView(source, R.id.order_info_title_second_cash_list, "field 'orderInfoTitleSecondCashList'");
    // divider and orderInfoDtGravity are stored as plain View with no cast, because the fragment
    // only toggles their visibility.
    target.divider = finder.findRequiredView(source, R.id.order_layout_info_comment_divider, "field 'divider'");
    target.orderInfoDtSupplyDistance = (android.widget.TextView) finder.findRequiredView(source, R.id.order_info_dt_supply_distance, "field 'orderInfoDtSupplyDistance'");
    target.orderInfoDtPreicon = (android.widget.ImageView) finder.findRequiredView(source, R.id.order_info_dt_preicon, "field 'orderInfoDtPreicon'");
    target.orderInfoDtPretime = (android.widget.TextView) finder.findRequiredView(source, R.id.order_info_dt_pretime, "field 'orderInfoDtPretime'");
    target.orderInfoDtTimeToGo = (android.widget.TextView) finder.findRequiredView(source, R.id.order_info_dt_time_to_go, "field 'orderInfoDtTimeToGo'");
    target.orderInfoDtGravity = finder.findRequiredView(source, R.id.order_info_dt_gravity, "field 'orderInfoDtGravity'");
    target.orderInfoDtSupport2 = (android.widget.ImageView) finder.findRequiredView(source, R.id.order_info_dt_support2, "field 'orderInfoDtSupport2'");
    target.orderInfoDtSupport1 = (android.widget.TextView) finder.findRequiredView(source, R.id.order_info_dt_support1, "field 'orderInfoDtSupport1'");
    target.orderWorkStatSms = (android.widget.ImageView) finder.findRequiredView(source, R.id.order_work_stat_sms, "field 'orderWorkStatSms'");
    target.orderWorkStatCall = (android.widget.ImageView) finder.findRequiredView(source, R.id.order_work_stat_call, "field 'orderWorkStatCall'");
    // One lookup serves both the field and the listener, so the description names both. A missing
    // id is reported against the field and the handler together.
    view = finder.findRequiredView(source, R.id.order_set_time_delay, "field 'orderSetTimeDelay' and method 'onPuseTimeDelayClicked'");
    target.orderSetTimeDelay = (android.widget.FrameLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // Forwards the tap to the fragment. That handler looks the order up again and opens the
          // late-arrival screen only if the order still exists.
          target.onPuseTimeDelayClicked();
        }
      });
    target.ioBeznalIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.io_beznal_icon, "field 'ioBeznalIcon'");
    target.nal = (android.widget.TextView) finder.findRequiredView(source, R.id.nal, "field 'nal'");
    target.nalValue = (android.widget.TextView) finder.findRequiredView(source, R.id.nal_value, "field 'nalValue'");
    target.bonusValue = (android.widget.TextView) finder.findRequiredView(source, R.id.bonus_value, "field 'bonusValue'");
    target.totalValue = (android.widget.TextView) finder.findRequiredView(source, R.id.total_value, "field 'totalValue'");
    target.moneyContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.money_container, "field 'moneyContainer'");
    target.totalContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.total_container, "field 'totalContainer'");
    target.bonusContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.bonus_container, "field 'bonusContainer'");
    // This button is looked up only to attach a listener. No field holds it, so reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.order_work_info_navbutton, "method 'onNavbuttonClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // Forwards the tap to the fragment, which posts the current order on the event bus for
          // navigation.
          target.onNavbuttonClicked();
        }
      });
  }
  /**
   * Sets to null every field that inject assigned, 33 in all, so the fragment keeps no references
   * to a destroyed view hierarchy. Listeners stay attached to the old views; only the fragment's
   * fields are dropped.
   */
  public static void reset(ru.aldera.hivetaxidriverapp.ui.order.FOrderWorkInfo target) {
    target.orderWorkInfoStateText = null;
    target.orderWorkInfoTimer = null;
    target.orderWorkInfoTimerSec = null;
    target.orderInfoFareShortName = null;
    target.orderWorkInfoProgressbar = null;
    target.orderWorkInfoTimerContainer = null;
    target.orderInfoAddressList = null;
    target.orderLayoutInfoComment = null;
    target.orderInfoComment = null;
    target.orderInfoMainCashList = null;
    target.orderInfoMainCashListCont = null;
    target.orderInfoSecondCashList = null;
    target.orderInfoSecondCashListCont = null;
    target.orderInfoTitleSecondCashList = null;
    target.divider = null;
    target.orderInfoDtSupplyDistance = null;
    target.orderInfoDtPreicon = null;
    target.orderInfoDtPretime = null;
    target.orderInfoDtTimeToGo = null;
    target.orderInfoDtGravity = null;
    target.orderInfoDtSupport2 = null;
    target.orderInfoDtSupport1 = null;
    target.orderWorkStatSms = null;
    target.orderWorkStatCall = null;
    target.orderSetTimeDelay = null;
    target.ioBeznalIcon = null;
    target.nal = null;
    target.nalValue = null;
    target.bonusValue = null;
    target.totalValue = null;
    target.moneyContainer = null;
    target.totalContainer = null;
    target.bonusContainer = null;
  }
}
