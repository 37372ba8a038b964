/*
 * Fills an option row with a ride's idle charge: a time label, its money amount and a cashless
 * marker. The row is inflated unattached, so the caller adds view to the container.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.aldera.hivetaxidriverapp.tariff.Ride;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.onlinetaxicity.driver.R;

public class HOrderIdle {
    @InjectView(R.id.order_info_option_icon) ImageView orderInfoOptionIcon;
    @InjectView(R.id.order_info_option_name) TextView orderInfoOptionName;
    @InjectView(R.id.order_info_option_value) TextView orderInfoOptionValue;
    @InjectView(R.id.order_info_option_beznal_icon) ImageView oioBeznalIcon;
    public View view;

    public HOrderIdle(ViewGroup container, Ride ride, boolean cashless) {
        view = LayoutInflater.from(container.getContext()).inflate(R.layout.i_order_option, container, false);
        ButterKnife.inject(this, view);
        oioBeznalIcon.setVisibility(cashless ? View.VISIBLE : View.GONE);
        bindIdle(ride);
    }

    public void bindIdle(Ride ride) {
        // The integer part becomes hours and the fraction times 60 the minutes: 0.25 gives h = 0
        // and m = 15, shown as 00:15.
        float wait = ride.getIdleUnitCost();
        long h = (int) wait;
        long m = (int) (wait * 60.0F) % 60;
        String btnName = String.format("%02d:%02d", h, m);
        orderInfoOptionName.setText(String.format(view.getContext().getString(R.string.geozone_idle), btnName));
        orderInfoOptionValue.setText(MoneyFormatter.formatMoneyWithPrefix(view.getContext(), "", ride.getIdleUnitAmount()));
        // INVISIBLE rather than GONE hides the icon while keeping its space in the layout.
        orderInfoOptionIcon.setVisibility(View.INVISIBLE);
    }
}
