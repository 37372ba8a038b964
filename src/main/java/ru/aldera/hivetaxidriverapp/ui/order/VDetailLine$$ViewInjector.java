/*
 * Binds VDetailLine's header, detail and cost text views by id from source and fails on any
 * missing id. reset clears all three fields. VDetailLine reaches this binding through
 * ButterKnife.inject right after it inflates its layout.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class VDetailLine$$ViewInjector {
    public static void inject(Finder finder, VDetailLine target, Object source) {
        target.detailLineHeader = (TextView) finder.findRequiredView(source, R.id.detail_line_header, "field 'detailLineHeader'");
        target.detailLineDetail = (TextView) finder.findRequiredView(source, R.id.detail_line_detail, "field 'detailLineDetail'");
        target.detailLineCost = (TextView) finder.findRequiredView(source, R.id.detail_line_cost, "field 'detailLineCost'");
    }

    public static void reset(VDetailLine target) {
        target.detailLineHeader = null;
        target.detailLineDetail = null;
        target.detailLineCost = null;
    }
}
