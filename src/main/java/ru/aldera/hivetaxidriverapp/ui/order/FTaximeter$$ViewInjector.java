/*
 * Binds an FTaximeter's widget fields and click listeners from a layout root, and clears those
 * fields again. inject looks up each id through the Finder, casts the view to the field's widget
 * type and stores it on the target. For clickable ids it then attaches a listener built around the
 * same target. reset nulls the ten view fields. inject needs a source whose layout already
 * contains every id, since each lookup is required.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class FTaximeter$$ViewInjector {
  /**
   * Each lookup goes through ButterKnife's findRequiredView, which throws when the id is missing
   * from source. The third argument is the text used in that error and names the field, the
   * handler method or both. If the layout holds a different widget type for an id, the cast fails
   * with a ClassCastException.
   */
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.FTaximeter target, Object source) {
    // A single local is reused for every id that needs a listener, whether or not it is also
    // stored in a field.
    View view;
    target.toolbar = (ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1) finder.findRequiredView(source, R.id.taxi_toolbar, "field 'toolbar'");
    target.mViewPager = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.taxi_tabs_viewpager, "field 'mViewPager'");
    target.otherIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.tt_other_icon, "field 'otherIcon'");
    target.ttButtonExemptIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.tt_button_exempt_icon, "field 'ttButtonExemptIcon'");
    target.ttButtonExemptValue = (android.widget.TextView) finder.findRequiredView(source, R.id.tt_button_exempt_value, "field 'ttButtonExemptValue'");
    // This id is both a field and a click target, so the same View is cast and stored before its
    // listener is set.
    view = finder.findRequiredView(source, R.id.tt_button_other, "field 'buttonOther' and method 'onOtherClicked'");
    target.buttonOther = (android.widget.FrameLayout) view;
    view.setOnClickListener(new TaximeterOtherClickListener(target));
    target.workCall = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.tt_work_call, "field 'workCall'");
    target.workOtherLand = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.tt_work_other_land, "field 'workOtherLand'");
    // The same pattern applies here: buttonExempt is stored and also gets a listener.
    view = finder.findRequiredView(source, R.id.tt_button_exempt, "field 'buttonExempt' and method 'onExemptClicked'");
    target.buttonExempt = (android.widget.FrameLayout) view;
    view.setOnClickListener(new TaximeterExemptClickListener(target));
    target.hederMenu = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.heder_menu, "field 'hederMenu'");
    // From here on, ids only receive a listener and no field, so reset has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.tt_button_navi, "method 'onNaviClicked'");
    view.setOnClickListener(new TaximeterNaviClickListener(target));
    view = finder.findRequiredView(source, R.id.tt_button_call, "method 'onShowOptionButtonPressed'");
    view.setOnClickListener(new TaximeterShowCallPanelClickListener(target));
    view = finder.findRequiredView(source, R.id.tt_close_optin, "method 'onHideOptionButtonPressed'");
    view.setOnClickListener(new TaximeterHideCallPanelClickListener(target));
    view = finder.findRequiredView(source, R.id.tt_work_call_cont, "method 'onHideOptionButtonPressed'");
    view.setOnClickListener(new TaximeterHideCallPanelAltClickListener(target));
    view = finder.findRequiredView(source, R.id.tt_other_order_info_cont, "method 'onHideAllViewBg'");
    view.setOnClickListener(new TaximeterHideOtherLandPanelClickListener(target));
    view = finder.findRequiredView(source, R.id.tt_close_other, "method 'onHideAllViewBg'");
    view.setOnClickListener(new TaximeterHideOtherLandPanelAltClickListener(target));
    view = finder.findRequiredView(source, R.id.tt_option_call_client, "method 'onCallClient'");
    view.setOnClickListener(new TaximeterCallClientClickListener(target));
    view = finder.findRequiredView(source, R.id.tt_option_call_disp, "method 'onCallDisp'");
    view.setOnClickListener(new TaximeterCallDispClickListener(target));
    view = finder.findRequiredView(source, R.id.tt_option_call_sos, "method 'onCallSos'");
    view.setOnClickListener(new TaximeterCloseCallOptionsClickListener(target));
    view = finder.findRequiredView(source, R.id.tt_button_finish, "method 'onFinishClicked'");
    view.setOnClickListener(new TaximeterToggleDischargingClickListener(target));
    view = finder.findRequiredView(source, R.id.tt_other_order_info, "method 'onOtherOrderInfo'");
    view.setOnClickListener(new TaximeterOtherOrderInfoClickListener(target));
    view = finder.findRequiredView(source, R.id.tt_other_adress_add, "method 'onOtherAdressAdd'");
    view.setOnClickListener(new TaximeterOtherAddressAddClickListener(target));
  }

  /**
   * Nulls exactly the ten fields that inject assigns. The click listeners set on the views are not
   * touched.
   */
  public static void reset(ru.aldera.hivetaxidriverapp.ui.order.FTaximeter target) {
    target.toolbar = null;
    target.mViewPager = null;
    target.otherIcon = null;
    target.ttButtonExemptIcon = null;
    target.ttButtonExemptValue = null;
    target.buttonOther = null;
    target.workCall = null;
    target.workOtherLand = null;
    target.buttonExempt = null;
    target.hederMenu = null;
  }
}
