/*
 * Builds one order-option row. The constructor inflates the row layout and binds its views. It
 * then fills in the name, the money-formatted value, an icon chosen from the option's type, an
 * optional name-value label and the toggled oioBeznalIcon. The finished row is exposed through
 * view, and the caller must add it to a parent.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.aldera.hivetaxidriverapp.order.OrderOption;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.onlinetaxicity.driver.R;

public class HOrderOption {


    @InjectView(R.id.order_info_option_icon)
    ImageView orderInfoOptionIcon;
    @InjectView(R.id.order_info_option_name)
    TextView orderInfoOptionName;
    @InjectView(R.id.order_info_option_value)
    TextView orderInfoOptionValue;
    @InjectView(R.id.order_info_option_name_value)
    TextView orderInfoOptionNameValue;
    @InjectView(R.id.order_info_option_beznal_icon)
    ImageView oioBeznalIcon;

    public View view;

    OrderOption item;

    public HOrderOption(ViewGroup parent, OrderOption orderOption, boolean showBeznalIcon, String nameValue) {
        // Inflating with parent but attachToRoot false takes layout params from parent without
        // attaching the row. Binding must follow before any field is touched, because the view
        // fields stay null until ButterKnife.inject runs.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.i_order_option, parent, false);
        ButterKnife.inject(this, view);

        item = orderOption;

        orderInfoOptionName.setText(item.name);
        orderInfoOptionValue.setText(MoneyFormatter.formatMoneyWithPrefix(view.getContext(), "", MoneyFormatter.toMoneyDecimal(item.value)));

        orderInfoOptionIcon.setVisibility(View.VISIBLE);
        // These defaults are set before the branches below, so the name-value label stays hidden
        // unless nameValue is non-null. An empty string still makes it visible.
        orderInfoOptionNameValue.setVisibility(View.GONE);

        if (nameValue != null) {
            orderInfoOptionNameValue.setText(nameValue);
            orderInfoOptionNameValue.setVisibility(View.VISIBLE);
        }

        switch (item.type) {
            case -3: orderInfoOptionIcon.setImageResource(R.drawable.order_info_korr); break;
            case -2: orderInfoOptionIcon.setImageResource(R.drawable.order_info_timer); break;
            case -1: orderInfoOptionIcon.setImageResource(R.drawable.io_route_vector); break;
            default: {
                // For any type outside -3 to -1 the icon is hidden with INVISIBLE rather than
                // GONE, so it still takes up its space in the layout.
                orderInfoOptionIcon.setVisibility(View.INVISIBLE);
            }
        }

        oioBeznalIcon.setVisibility(showBeznalIcon ? View.VISIBLE : View.GONE);
    }
}
