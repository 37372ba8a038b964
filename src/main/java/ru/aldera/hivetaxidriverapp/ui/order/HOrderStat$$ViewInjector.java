/*
 * Binds HOrderStat's icon, text and time views from source by id through the Finder, and reset
 * sets all three fields back to null.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class HOrderStat$$ViewInjector {
    /**
     * Each lookup is required, so a missing id fails with the quoted field name as its
     * description.
     */
    public static void inject(Finder finder, HOrderStat target, Object source) {
        target.orderStatIcon = (ImageView) finder.findRequiredView(source, R.id.order_stat_icon, "field 'orderStatIcon'");
        target.orderStatText = (TextView) finder.findRequiredView(source, R.id.order_stat_text, "field 'orderStatText'");
        target.orderStatTime = (TextView) finder.findRequiredView(source, R.id.order_stat_time, "field 'orderStatTime'");
    }

    public static void reset(HOrderStat target) {
        target.orderStatIcon = null;
        target.orderStatText = null;
        target.orderStatTime = null;
    }
}
