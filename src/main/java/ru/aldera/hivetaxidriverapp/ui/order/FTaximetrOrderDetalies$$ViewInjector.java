/*
 * Copies view references from an inflated order details layout into seventeen package-visible
 * fields of the fragment, and clears the same fields again. ButterKnife.inject in the fragment's
 * onCreateView reaches inject, and ButterKnife.reset in onDestroyView reaches reset, so the fields
 * are non-null only between those two lifecycle calls. Each lookup goes through the Finder, which
 * resolves the id against the source object the fragment passed, here the root view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class FTaximetrOrderDetalies$$ViewInjector {
    /**
     * Each findRequiredView call looks up one id in source; when the layout lacks that id
     * ButterKnife raises an error carrying the field description string, so renaming an id in the
     * layout needs the matching change here. The casts must agree with the field types declared in
     * the fragment.
     */
    public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.FTaximetrOrderDetalies target, Object source) {
        target.orderInfoAddressList = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.order_info_address_list, "field 'orderInfoAddressList'");
        target.orderLayoutInfoComment = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.order_layout_info_comment, "field 'orderLayoutInfoComment'");
        target.orderInfoComment = (android.widget.TextView) finder.findRequiredView(source, R.id.order_info_comment, "field 'orderInfoComment'");
        target.orderInfoMainCashList = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.order_info_main_cash_list, "field 'orderInfoMainCashList'");
        target.orderInfoMainCashListCont = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.order_info_main_cash_list_cont, "field 'orderInfoMainCashListCont'");
        target.orderInfoSecondCashList = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.order_info_second_cash_list, "field 'orderInfoSecondCashList'");
        target.orderInfoSecondCashListCont = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.order_info_second_cash_list_cont, "field 'orderInfoSecondCashListCont'");
        target.orderInfoTitleSecondCashList = (android.widget.TextView) finder.findRequiredView(source, R.id.order_info_title_second_cash_list, "field 'orderInfoTitleSecondCashList'");
        // The divider is kept as a plain View, so no cast is needed; the fragment only toggles its
        // visibility.
        target.divider = finder.findRequiredView(source, R.id.order_layout_info_comment_divider, "field 'divider'");
        target.ioBeznalIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.io_beznal_icon, "field 'ioBeznalIcon'");
        target.nal = (android.widget.TextView) finder.findRequiredView(source, R.id.nal, "field 'nal'");
        target.nalValue = (android.widget.TextView) finder.findRequiredView(source, R.id.nal_value, "field 'nalValue'");
        target.bonusValue = (android.widget.TextView) finder.findRequiredView(source, R.id.bonus_value, "field 'bonusValue'");
        target.totalValue = (android.widget.TextView) finder.findRequiredView(source, R.id.total_value, "field 'totalValue'");
        target.moneyContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.money_container, "field 'moneyContainer'");
        target.totalContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.total_container, "field 'totalContainer'");
        target.bonusContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.bonus_container, "field 'bonusContainer'");
    }

    /**
     * Nulls every field set by inject so the fragment drops its references to the destroyed view
     * hierarchy; the fields must match inject one for one.
     */
    public static void reset(ru.aldera.hivetaxidriverapp.ui.order.FTaximetrOrderDetalies target) {
        target.orderInfoAddressList = null;
        target.orderLayoutInfoComment = null;
        target.orderInfoComment = null;
        target.orderInfoMainCashList = null;
        target.orderInfoMainCashListCont = null;
        target.orderInfoSecondCashList = null;
        target.orderInfoSecondCashListCont = null;
        target.orderInfoTitleSecondCashList = null;
        target.divider = null;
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
