/*
 * Binds the icon, name, value and cashless icon views of an option row into HOrderIdle and clears
 * them again.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class HOrderIdle$$ViewInjector {
    public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.HOrderIdle target, Object source) {
        // findRequiredView fails with the quoted description when the row layout lacks an id, so
        // layout ids and field names change together.
        target.orderInfoOptionIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.order_info_option_icon, "field 'orderInfoOptionIcon'");
        target.orderInfoOptionName = (android.widget.TextView) finder.findRequiredView(source, R.id.order_info_option_name, "field 'orderInfoOptionName'");
        target.orderInfoOptionValue = (android.widget.TextView) finder.findRequiredView(source, R.id.order_info_option_value, "field 'orderInfoOptionValue'");
        target.oioBeznalIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.order_info_option_beznal_icon, "field 'oioBeznalIcon'");
    }

    /**
     * Nulls the same four fields inject sets.
     */
    public static void reset(ru.aldera.hivetaxidriverapp.ui.order.HOrderIdle target) {
        target.orderInfoOptionIcon = null;
        target.orderInfoOptionName = null;
        target.orderInfoOptionValue = null;
        target.oioBeznalIcon = null;
    }
}
