/*
 * Panel fragment that lists the route points of the order shown by its parent FTaximeterTotal. It
 * is collapsed to the first point by default, and the hide/show button expands it to all points.
 * onActivityCreated takes the order id from the parent and builds the list. Each toggle rebuilds
 * it from the order fetched again through ServiceLocator.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.List;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.RouteAddress;
import ru.aldera.hivetaxidriverapp.ui.BaseViewFragment;
import ru.aldera.hivetaxidriverapp.ui.order.FTaximeterTotal;
import ru.aldera.hivetaxidriverapp.ui.orderinfo.HOrderInfoAddress2;
import ru.onlinetaxicity.driver.R;

public class FTaximetrSlPanelRouteInfo extends BaseViewFragment {

    @InjectView(R.id.order_info_address_list)      LinearLayout orderInfoAddressList;

    private long orderId;
    private FTaximeterTotal taximeter;
    private boolean expanded = false;
    public FTaximetrSlPanelRouteInfo() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.f_ftaximetr_sl_panel_route_info, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The parent fragment must be an FTaximeterTotal; the cast throws otherwise.
        taximeter = (FTaximeterTotal) getParentFragment();
        orderId = taximeter.getOrderId();
        buildAddressList();
    }

    @OnClick(R.id.button_hide_show)
    public void buttonHideShow() {
        // Flips between collapsed and expanded, then rebuilds from scratch.
        expanded = !expanded;
        buildAddressList();
    }

    private void buildAddressList() {
               // If no order has this id, the method does nothing and the list keeps its previous
               // rows.
               ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        float density = getResources().getDisplayMetrics().density;
        // Converts 75 dp to pixels, rounded. Example: density 2.0 gives 150.5, truncated to 150
        // px.
        int height = (int) (75.0f * density + 0.5f);

        if (order != null) {
            List<RouteAddress> addressRoute = order.getRoutePoints();
            // Clears the old rows so that rebuilding does not duplicate them.
            orderInfoAddressList.removeAllViews();
            int count = addressRoute.size();
            for (int i = 0; i < count; i++) {
                RouteAddress address = addressRoute.get(i);
                // The third argument marks the last point only when there are at least two; the
                // fourth marks index 0.
                HOrderInfoAddress2 holder = new HOrderInfoAddress2(orderInfoAddressList, address, i != 0 && i == count - 1, i == 0);
                LinearLayout item = (LinearLayout) holder.rootView;

                // Example with three points: rows 0 and 1 get 75 dp and row 2 gets 55 dp. A lone
                // point counts as last and gets 55 dp.
                if (i < count - 1) {
                    item.getLayoutParams().height = height;
                } else {
                    item.getLayoutParams().height = (int) (55 * density + 0.5f);
                }
                orderInfoAddressList.addView(item);
                // collapsed: only the first address is shown
                if (!expanded) {
                    // Leaves the whole method, so in collapsed mode the extra row below is never
                    // added.
                    return;
                }
            }
            // Only reached when expanded: a single-point route gets a second row with no address,
            // marked as last, at 75 dp.
            if (count == 1) {
                HOrderInfoAddress2 holder = new HOrderInfoAddress2(orderInfoAddressList, null, true, false);
                LinearLayout item = (LinearLayout) holder.rootView;
                item.getLayoutParams().height = height;
                orderInfoAddressList.addView(item);
            }
        }
    }
}
