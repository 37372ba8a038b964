/*
 * Holds references to a stat row's icon, text and time views, which
 * HOrderStat$$ViewInjector.inject fills and reset clears.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import ru.onlinetaxicity.driver.R;

public class HOrderStat {
    @InjectView(R.id.order_stat_icon)
    ImageView orderStatIcon;
    @InjectView(R.id.order_stat_text)
    TextView orderStatText;
    @InjectView(R.id.order_stat_time)
    TextView orderStatTime;
}
