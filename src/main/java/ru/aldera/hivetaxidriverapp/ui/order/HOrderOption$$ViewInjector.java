/*
 * Binds and unbinds the five view fields of an HOrderOption. inject looks up each id in source
 * through the Finder and casts the view to the field's type, and reset sets the same fields back
 * to null.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class HOrderOption$$ViewInjector {
    /**
     * Each lookup is required, so a layout that lacks any of these ids fails here, with the quoted
     * field name as the description.
     */
    public static void inject(Finder finder, HOrderOption target, Object source) {
        target.orderInfoOptionIcon = (ImageView) finder.findRequiredView(source, R.id.order_info_option_icon, "field 'orderInfoOptionIcon'");
        target.orderInfoOptionName = (TextView) finder.findRequiredView(source, R.id.order_info_option_name, "field 'orderInfoOptionName'");
        target.orderInfoOptionValue = (TextView) finder.findRequiredView(source, R.id.order_info_option_value, "field 'orderInfoOptionValue'");
        target.orderInfoOptionNameValue = (TextView) finder.findRequiredView(source, R.id.order_info_option_name_value, "field 'orderInfoOptionNameValue'");
        target.oioBeznalIcon = (ImageView) finder.findRequiredView(source, R.id.order_info_option_beznal_icon, "field 'oioBeznalIcon'");
    }

    public static void reset(HOrderOption target) {
        target.orderInfoOptionIcon = null;
        target.orderInfoOptionName = null;
        target.orderInfoOptionValue = null;
        target.orderInfoOptionNameValue = null;
        target.oioBeznalIcon = null;
    }
}
