/*
 * Binds an FRadar instance to its layout: it looks up the template list container and attaches
 * click listeners to the add and back views.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class FRadar$$ViewInjector
{
    public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.radar.FRadar target, Object source)
    {
        // findRequiredView fails if the view is absent, so the layout must contain all three ids.
        target.radarContenerList = (LinearLayout) finder.findRequiredView(source, R.id.radar_contener_list, "field 'radarContenerList'");
        View view;

        view = finder.findRequiredView(source, R.id.radar_add, "method 'openEditor'");
        view.setOnClickListener(new FRadarAddClickListener(target));

        view = finder.findRequiredView(source, R.id.idit_image_back, "method 'onBack'");
        view.setOnClickListener(new FRadarBackClickListener(target));
    }

    public static void reset(ru.aldera.hivetaxidriverapp.ui.radar.FRadar target)
    {
        // Only the list field is cleared; the click listeners stay on their views.
        target.radarContenerList = null;
    }
}
