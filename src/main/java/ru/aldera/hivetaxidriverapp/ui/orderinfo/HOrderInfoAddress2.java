/*
 * Builds one address row for order info. The constructor inflates io_address, binds its views
 * through ButterKnife, then fills title, subtitle, comment and icon from a RouteAddress, with
 * fallback text when the address is null. The inflated view is not attached to the parent; callers
 * add rootView themselves.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;

import ru.aldera.hivetaxidriverapp.order.RouteAddress;
import ru.onlinetaxicity.driver.R;

public class HOrderInfoAddress2 {

    public View rootView;
    @InjectView(R.id.order_info_addr_icon)
    ImageView orderInfoAddrIcon;
    @InjectView(R.id.io_addr_title)
    TextView ioAddrTitle;
    @InjectView(R.id.io_addr_subtitle)
    TextView ioAddrSubtitle;
    @InjectView(R.id.io_addr_comment)
    TextView ioAddrComment;
    @InjectView(R.id.io_addr_arrow)
    View ioAddrArrow;
    @InjectView(R.id.io_addr_comment_icon)
    ImageView ioAddrCommentIcon;

    RouteAddress address;

    public HOrderInfoAddress2(ViewGroup parent, RouteAddress address, boolean hideArrow, boolean showDetails) {
        // attachToRoot is false, so parent only supplies the context and layout params here.
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.io_address, parent, false);
        ButterKnife.inject(this, rootView);

        this.address = address;
        // Logs the whole address as JSON on each construction.
        Log.d("errrrrr", "place = " + new Gson().toJson(address));
        if (this.address != null) {
            String text = this.address.getText();
            String cityInfo = address.getCityInfo();
            // cityInfo wins whenever it is non-null; for example a null cityInfo with text set
            // shows the text as the title.
            ioAddrTitle.setText(cityInfo == null ? text : cityInfo);
            String typeName = address.getTypeName();
            if (typeName != null && showDetails) {
                ioAddrSubtitle.setVisibility(View.VISIBLE);
                ioAddrSubtitle.setText(typeName);
            } else {
                ioAddrSubtitle.setVisibility(View.GONE);
            }
            String comment = address.getComment();
            if(showDetails && comment != null && !comment.isEmpty()){
                ioAddrCommentIcon.setVisibility(View.VISIBLE);
                ioAddrComment.setText(comment);
                ioAddrComment.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space in the row, while the comment text collapses
                // with GONE.
                ioAddrCommentIcon.setVisibility(View.INVISIBLE);
                ioAddrComment.setVisibility(View.GONE);
            }
            // Only point type 1 swaps in the building icon; every other value keeps whatever icon
            // the layout declares.
            switch (address.getPointType()){
                case 1:
                    orderInfoAddrIcon.setImageResource(R.drawable.ic_building);
                    break;
                default:
                    break;
            }
        } else {
            ioAddrTitle.setText(R.string.currentOrdersNoFinishAddr);
            ioAddrCommentIcon.setVisibility(View.INVISIBLE);
            ioAddrComment.setVisibility(View.GONE);
            ioAddrSubtitle.setVisibility(View.GONE);
        }

        // Runs for both the null and non-null address branches.
        ioAddrArrow.setVisibility(hideArrow ? View.GONE : View.VISIBLE);

    }
}
