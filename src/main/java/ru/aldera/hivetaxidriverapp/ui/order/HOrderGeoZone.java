/*
 * Builds one header row for a geozone segment of a ride: the zone name, the distance and wait
 * labels and their two money values. The constructor inflates the row without attaching it, so the
 * caller adds view to the container, and bindGeoZone can be called again to redraw the same row
 * for another segment.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.tariff.RideSegment;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.onlinetaxicity.driver.R;

public class HOrderGeoZone {
    @InjectView(R.id.gzh_text) TextView gzhText;
    @InjectView(R.id.gzh_dist_name) TextView gzhDistName;
    @InjectView(R.id.gzh_dist_value) TextView gzhDistValue;
    @InjectView(R.id.gzh_time_name) TextView gzhTimeName;
    @InjectView(R.id.gzh_time_value) TextView gzhTimeValue;
    public View view;

    public HOrderGeoZone(ViewGroup container, RideSegment segment, String name, WS_TariffDTO tariff) {
        view = LayoutInflater.from(container.getContext()).inflate(R.layout.i_order_gz_header, container, false);
        ButterKnife.inject(this, view);
        gzhText.setText(String.format(view.getContext().getString(R.string.geozone_name), name));

        bindGeoZone(segment, tariff);
    }

    public void bindGeoZone(RideSegment segment, WS_TariffDTO tariff) {
        // All figures come from the copy returned by roundedCopy with the tariff, not from the
        // segment passed in.
        RideSegment segmentRounded = segment.roundedCopy(tariff);

        gzhDistName.setText(String.format(view.getContext().getString(R.string.geozone_distance), MoneyFormatter.formatRounded(Float.valueOf(segmentRounded.totalAmount.floatValue()))));
        long h = segmentRounded.waitAmount.longValue();
        // The integer part of waitAmount becomes hours and the fraction times 60 the minutes: 1.5
        // gives h = 1 and m = 90 % 60 = 30, shown as 01:30.
        long m = (int) (segmentRounded.waitAmount.floatValue() * 60.0F) % 60;
        String btnName = String.format("%02d:%02d", h, m);
        gzhTimeName.setText(String.format(view.getContext().getString(R.string.geozone_time), btnName));
        gzhDistValue.setText(MoneyFormatter.formatMoney(view.getContext(), segmentRounded.extraAmount));
        gzhTimeValue.setText(MoneyFormatter.formatMoney(view.getContext(), segmentRounded.costAmount));
    }
}
