/*
 * Connects FOrderInfo to its layout. inject looks up each required view in source through
 * ButterKnife's Finder, casts it to the field's widget type and stores it on the target. For five
 * clickable views it also attaches a listener object built around the target. reset undoes only
 * the field part, setting every view field back to null. inject must run before the target touches
 * its view fields, and after reset those fields stay null until inject runs again.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

import butterknife.ButterKnife;

import ru.onlinetaxicity.driver.R;

/**
 * Holds only static methods and no state; all data lives in the FOrderInfo passed in.
 */
public class FOrderInfo$$ViewInjector
{
    /**
     * Binds in a fixed order. Each lookup uses findRequiredView, so a missing id stops the whole
     * pass with an exception whose message includes the description string, and fields after the
     * missing one stay unset. source is passed unchanged to every lookup.
     */
    public static void inject(final ButterKnife.Finder finder, final FOrderInfo target, Object source)
    {
        // The local view is kept so that one lookup both fills toolbarActionButton and receives a
        // listener; the description names onToolbarActionButtonClicked as the method this click is
        // tied to. The cast throws ClassCastException if the layout holds a different widget type
        // at that id.
        View view = finder.findRequiredView(source, R.id.toolbar_action_button, "field 'toolbarActionButton' and method 'onToolbarActionButtonClicked'");
        target.toolbarActionButton = (android.widget.ImageView) view;
        view.setOnClickListener(new OrderInfoClickListenerG(target));
        // The field-only bindings from here on cast the lookup result straight to the declared
        // type, and none of them gets a listener.
        target.toolbar = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbarTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.oiTab1Text = (android.widget.TextView) finder.findRequiredView(source, R.id.oi_tab1_text, "field 'oiTab1Text'");
        // oiTab1Line and oiTab2Line are cast to plain View, so any widget type at those ids is
        // accepted.
        target.oiTab1Line = (android.view.View) finder.findRequiredView(source, R.id.oi_tab1_line, "field 'oiTab1Line'");
        target.oiTab2Text = (android.widget.TextView) finder.findRequiredView(source, R.id.oi_tab2_text, "field 'oiTab2Text'");
        target.oiTab2Line = (android.view.View) finder.findRequiredView(source, R.id.oi_tab2_line, "field 'oiTab2Line'");
        target.oiTabs = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.oi_tabs, "field 'oiTabs'");
        target.ioDistanceToStartIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.io_distance_to_start_icon, "field 'ioDistanceToStartIcon'");
        target.ioDistanceToStart = (android.widget.TextView) finder.findRequiredView(source, R.id.io_distance_to_start, "field 'ioDistanceToStart'");
        target.ioDistanceToStartKm = (android.widget.TextView) finder.findRequiredView(source, R.id.io_distance_to_start_km, "field 'ioDistanceToStartKm'");
        target.ioPreTimeIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.io_pre_time_icon, "field 'ioPreTimeIcon'");
        target.ioPreTime = (android.widget.TextView) finder.findRequiredView(source, R.id.io_pre_time, "field 'ioPreTime'");
        target.ioPreTimeComment = (android.widget.TextView) finder.findRequiredView(source, R.id.io_pre_time_comment, "field 'ioPreTimeComment'");
        target.ioAddressList = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.io_address_list, "field 'ioAddressList'");
        target.ioCommentText = (android.widget.TextView) finder.findRequiredView(source, R.id.io_comment_text, "field 'ioCommentText'");
        target.ioComment = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.io_comment, "field 'ioComment'");
        target.ioConfirmTime = (android.widget.TextView) finder.findRequiredView(source, R.id.io_confirm_time, "field 'ioConfirmTime'");
        target.ioConfirmProgressbar = (android.widget.ProgressBar) finder.findRequiredView(source, R.id.io_confirm_progressbar, "field 'ioConfirmProgressbar'");
        target.ioConfirm = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.io_confirm, "field 'ioConfirm'");
        target.ioFareShortName = (android.widget.TextView) finder.findRequiredView(source, R.id.io_fare_short_name, "field 'ioFareShortName'");
        target.ioTarifBeznalIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.io_tarif_beznal_icon, "field 'ioTarifBeznalIcon'");
        target.ioTotalCost = (android.widget.TextView) finder.findRequiredView(source, R.id.io_total_cost, "field 'ioTotalCost'");
        // view is reused for each clickable binding; the cancel button, described as tied to
        // onCancelClicked, gets its own listener instance.
        view = finder.findRequiredView(source, R.id.io_button_cancel, "field 'ioButtonCancel' and method 'onCancelClicked'");
        target.ioButtonCancel = (android.widget.TextView) view;
        view.setOnClickListener(new OrderInfoClickListenerN(target));
        // The buy button follows the same pattern and is tied to onBuyClicked by its description.
        view = finder.findRequiredView(source, R.id.io_button_buy, "field 'ioButtonBuy' and method 'onBuyClicked'");
        target.ioButtonBuy = (android.widget.TextView) view;
        view.setOnClickListener(new OrderInfoClickListenerM(target));
        target.ioBeznalHeader = (android.widget.TextView) finder.findRequiredView(source, R.id.io_beznal_header, "field 'ioBeznalHeader'");
        target.ioPayTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.io_pay_title, "field 'ioPayTitle'");
        target.iPayCont = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.io_pay_cont, "field 'iPayCont'");
        target.ioMainCashListHeader = (android.widget.TextView) finder.findRequiredView(source, R.id.io_main_cash_list_header, "field 'ioMainCashListHeader'");
        target.ioMainCashList = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.io_main_cash_list, "field 'ioMainCashList'");
        target.ioSecondCashList = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.io_second_cash_list, "field 'ioSecondCashList'");
        target.ioSecondCashListHeader = (android.widget.TextView) finder.findRequiredView(source, R.id.io_second_cash_list_header, "field 'ioSecondCashListHeader'");
        // The two buttons of the cancel panel live under order_cancel_back and order_cancel_ok but
        // fill the ioCancelBack and ioCancelOk fields. Renaming either side means keeping this
        // mapping in step with the annotations in FOrderInfo.
        view = finder.findRequiredView(source, R.id.order_cancel_back, "field 'ioCancelBack' and method 'onOrderCancelBackClicked'");
        target.ioCancelBack = (android.widget.TextView) view;
        view.setOnClickListener(new OrderInfoClickListenerO(target));
        view = finder.findRequiredView(source, R.id.order_cancel_ok, "field 'ioCancelOk' and method 'onOrderCancelOkClicked'");
        target.ioCancelOk = (android.widget.TextView) view;
        view.setOnClickListener(new OrderInfoClickListenerP(target));
        // The panel itself, order_cancel, is bound without a listener; FOrderInfo only toggles its
        // visibility.
        target.ioCancelPanel = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.order_cancel, "field 'ioCancelPanel'");
        target.ioBeznalIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.io_beznal_icon, "field 'ioBeznalIcon'");
        target.nal = (android.widget.TextView) finder.findRequiredView(source, R.id.nal, "field 'nal'");
        target.nalValue = (android.widget.TextView) finder.findRequiredView(source, R.id.nal_value, "field 'nalValue'");
        target.bonusValue = (android.widget.TextView) finder.findRequiredView(source, R.id.bonus_value, "field 'bonusValue'");
        target.totalValue = (android.widget.TextView) finder.findRequiredView(source, R.id.total_value, "field 'totalValue'");
        target.moneyContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.money_container, "field 'moneyContainer'");
        target.totalContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.total_container, "field 'totalContainer'");
        target.orderCostModifier = (android.widget.ImageView) finder.findRequiredView(source, R.id.order_cost_modifier, "field 'orderCostModifier'");
        target.ioOrderCostModifier = (android.widget.ImageView) finder.findRequiredView(source, R.id.io_order_cost_modifier, "field 'ioOrderCostModifier'");
        // After this binding, order_info_navi is looked up only to attach a listener tied to
        // showNavi. It has no field, so reset has nothing to clear for it.
        target.bonusContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.bonus_container, "field 'bonusContainer'");
        ((View) finder.findRequiredView(source, R.id.order_info_navi, "method 'showNavi'")).setOnClickListener(new OrderInfoClickListenerH(target));
    }

    /**
     * Sets every field that inject assigned back to null, so the fragment stops referring to its
     * views. It touches only fields, so the listeners attached in inject stay on the views.
     * Calling it twice is harmless, and any access to these fields before the next inject finds
     * null.
     */
    public static void reset(FOrderInfo target)
    {
        target.toolbarActionButton = null;
        target.toolbar = null;
        target.toolbarTitle = null;
        target.oiTab1Text = null;
        target.oiTab1Line = null;
        target.oiTab2Text = null;
        target.oiTab2Line = null;
        target.oiTabs = null;
        target.ioDistanceToStartIcon = null;
        target.ioDistanceToStart = null;
        target.ioDistanceToStartKm = null;
        target.ioPreTimeIcon = null;
        target.ioPreTime = null;
        target.ioPreTimeComment = null;
        target.ioAddressList = null;
        target.ioCommentText = null;
        target.ioComment = null;
        target.ioConfirmTime = null;
        target.ioConfirmProgressbar = null;
        target.ioConfirm = null;
        target.ioFareShortName = null;
        target.ioTarifBeznalIcon = null;
        target.ioTotalCost = null;
        target.ioButtonCancel = null;
        target.ioButtonBuy = null;
        target.ioBeznalHeader = null;
        target.ioPayTitle = null;
        target.iPayCont = null;
        target.ioMainCashListHeader = null;
        target.ioMainCashList = null;
        target.ioSecondCashList = null;
        target.ioSecondCashListHeader = null;
        target.ioCancelBack = null;
        target.ioCancelOk = null;
        target.ioCancelPanel = null;
        target.ioBeznalIcon = null;
        target.nal = null;
        target.nalValue = null;
        target.bonusValue = null;
        target.totalValue = null;
        target.moneyContainer = null;
        target.totalContainer = null;
        target.orderCostModifier = null;
        target.ioOrderCostModifier = null;
        target.bonusContainer = null;
    }
}
