/*
 * Holds the five views of one address row, set by the matching injector; the class has no code of
 * its own to inflate or fill them.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import ru.onlinetaxicity.driver.R;

public class HOrderInfoAddress {
    @InjectView(R.id.order_info_addr_icon) ImageView orderInfoAddrIcon;
    @InjectView(R.id.order_info_addr) TextView orderInfoAddr;
    @InjectView(R.id.order_info_addr_info) TextView orderInfoAddrInfo;
    @InjectView(R.id.order_info_addr_comment) TextView orderInfoAddrComment;
    @InjectView(R.id.order_info_addr_arrow) ImageView orderInfoAddrArrow;
}
