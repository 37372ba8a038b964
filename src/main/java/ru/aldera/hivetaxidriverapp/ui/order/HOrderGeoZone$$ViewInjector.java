/*
 * Binds the five text views of a geozone header row into HOrderGeoZone and clears them again;
 * ButterKnife.inject in that class's constructor reaches inject.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class HOrderGeoZone$$ViewInjector {
    public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.HOrderGeoZone target, Object source) {
        // A missing id in the inflated row makes findRequiredView fail with the quoted field
        // description.
        target.gzhText = (android.widget.TextView) finder.findRequiredView(source, R.id.gzh_text, "field 'gzhText'");
        target.gzhDistName = (android.widget.TextView) finder.findRequiredView(source, R.id.gzh_dist_name, "field 'gzhDistName'");
        target.gzhDistValue = (android.widget.TextView) finder.findRequiredView(source, R.id.gzh_dist_value, "field 'gzhDistValue'");
        target.gzhTimeName = (android.widget.TextView) finder.findRequiredView(source, R.id.gzh_time_name, "field 'gzhTimeName'");
        target.gzhTimeValue = (android.widget.TextView) finder.findRequiredView(source, R.id.gzh_time_value, "field 'gzhTimeValue'");
    }

    /**
     * Drops all five references; must stay in step with inject.
     */
    public static void reset(ru.aldera.hivetaxidriverapp.ui.order.HOrderGeoZone target) {
        target.gzhText = null;
        target.gzhDistName = null;
        target.gzhDistValue = null;
        target.gzhTimeName = null;
        target.gzhTimeValue = null;
    }
}
