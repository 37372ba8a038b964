/*
 * Binds the icon, address, info, comment and arrow views of an address row into the
 * HOrderInfoAddress fields, and nulls them in reset.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class HOrderInfoAddress$$ViewInjector {
    /**
     * Each lookup fails with the quoted field description when the source lacks the id; the casts
     * must match the field types.
     */
    public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.HOrderInfoAddress target, Object source) {
        target.orderInfoAddrIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.order_info_addr_icon, "field 'orderInfoAddrIcon'");
        target.orderInfoAddr = (android.widget.TextView) finder.findRequiredView(source, R.id.order_info_addr, "field 'orderInfoAddr'");
        target.orderInfoAddrInfo = (android.widget.TextView) finder.findRequiredView(source, R.id.order_info_addr_info, "field 'orderInfoAddrInfo'");
        target.orderInfoAddrComment = (android.widget.TextView) finder.findRequiredView(source, R.id.order_info_addr_comment, "field 'orderInfoAddrComment'");
        target.orderInfoAddrArrow = (android.widget.ImageView) finder.findRequiredView(source, R.id.order_info_addr_arrow, "field 'orderInfoAddrArrow'");
    }

    /**
     * Clears the five references so the holder no longer keeps the row's views.
     */
    public static void reset(ru.aldera.hivetaxidriverapp.ui.order.HOrderInfoAddress target) {
        target.orderInfoAddrIcon = null;
        target.orderInfoAddr = null;
        target.orderInfoAddrInfo = null;
        target.orderInfoAddrComment = null;
        target.orderInfoAddrArrow = null;
    }
}
