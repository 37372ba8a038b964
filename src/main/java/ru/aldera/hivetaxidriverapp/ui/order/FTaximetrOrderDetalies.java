/*
 * Shows one active order: its route addresses, the order comment, the payment block and the price
 * rows. The order id comes through the arguments bundle, views are bound in onCreateView, and
 * refreshOrder looks the order up again in the driver store and rebuilds every section from it.
 * The fragment listens on the app event bus from onActivityCreated and redraws on status results
 * or on updates naming its id, unregistering before its views are cleared.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.OrderOption;
import ru.aldera.hivetaxidriverapp.order.RouteAddress;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.orderinfo.HOrderInfoAddress2;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.onlinetaxicity.driver.R;

public class FTaximetrOrderDetalies extends BaseFragment {
    /**
     * Id read from the arguments in onCreate; it is the key both for the store lookup and for
     * filtering bus updates.
     */
    long orderId;
    @InjectView(R.id.order_info_address_list) LinearLayout orderInfoAddressList;
    @InjectView(R.id.order_layout_info_comment) LinearLayout orderLayoutInfoComment;
    @InjectView(R.id.order_info_comment) TextView orderInfoComment;
    @InjectView(R.id.order_info_main_cash_list) LinearLayout orderInfoMainCashList;
    @InjectView(R.id.order_info_main_cash_list_cont) LinearLayout orderInfoMainCashListCont;
    @InjectView(R.id.order_info_second_cash_list) LinearLayout orderInfoSecondCashList;
    @InjectView(R.id.order_info_second_cash_list_cont) LinearLayout orderInfoSecondCashListCont;
    @InjectView(R.id.order_info_title_second_cash_list) TextView orderInfoTitleSecondCashList;
    @InjectView(R.id.order_layout_info_comment_divider) View divider;
    @InjectView(R.id.io_beznal_icon) ImageView ioBeznalIcon;
    @InjectView(R.id.nal) TextView nal;
    @InjectView(R.id.nal_value) TextView nalValue;
    @InjectView(R.id.bonus_value) TextView bonusValue;
    @InjectView(R.id.total_value) TextView totalValue;
    @InjectView(R.id.money_container) LinearLayout moneyContainer;
    @InjectView(R.id.total_container) LinearLayout totalContainer;
    @InjectView(R.id.bonus_container) LinearLayout bonusContainer;

    /**
     * The id goes into the arguments bundle under "id", which Android restores when it recreates
     * the fragment; onCreate reads it back with the same key.
     */
    public static FTaximetrOrderDetalies newInstance(long orderId){
        FTaximetrOrderDetalies f = new FTaximetrOrderDetalies();
        Bundle args = new Bundle();
        args.putLong("id", orderId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getLong yields 0 when the key is absent, for example if the fragment was built without
        // newInstance.
        orderId = getArguments().getLong("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_taximetr_order_detalies, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first refresh runs before registering on the bus, so the views are filled once even
        // if no event arrives.
        refreshOrder();
        App.bus.register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before ButterKnife.reset nulls the views keeps a late event from reaching
        // refreshOrder with null fields.
        App.bus.unregister(this);
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    private void refreshOrder(){
        // A missing order leaves the views as they were last drawn.
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (order == null)
            return;
        List<RouteAddress> addrs = order.getRoutePoints();
        {
            orderInfoAddressList.removeAllViews();
            for (int k = 0; k < addrs.size(); k++) {
                final RouteAddress a = addrs.get(k);
                // Third argument marks the last point, fourth the first: with three points k=0
                // gives (false, true), k=1 (false, false), k=2 (true, false). A lone point gets
                // (false, true), since k != 0 rules it out as last.
                HOrderInfoAddress2 addrbinding = new HOrderInfoAddress2(
                        orderInfoAddressList,
                        a,
                        k != 0 && k == addrs.size() - 1,
                        k == 0);
                orderInfoAddressList.addView(addrbinding.rootView);
            }
            // A route with only a start point still gets an empty destination row
            if (addrs.size() == 1) {
                orderInfoAddressList.addView(new HOrderInfoAddress2(orderInfoAddressList, null, true, false).rootView);
            }
        }

        if (order.comment == null || order.comment.length() == 0){
            orderLayoutInfoComment.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        else{
            divider.setVisibility(View.VISIBLE);
            orderLayoutInfoComment.setVisibility(View.VISIBLE);
            orderInfoComment.setText(order.comment);
        }

        bindCashOptions(order);
    }

    /**
     * Each option becomes a row in the second list and its value is subtracted from the order
     * cost; the remainder becomes the route row placed first in the main list. With cost 500 and
     * options of 50 and 30 the route row shows 420.
     */
    void bindCashOptions(ActiveOrder order) {
        List<OrderOption> OrderInfoOptions = order.options;
        orderInfoMainCashListCont.setVisibility(View.GONE);
        orderInfoSecondCashListCont.setVisibility(View.GONE);

        bindPaymentInfo(order);

        float total = order.cost;
        // Both lists are cleared so repeated refreshes do not stack rows.
        orderInfoMainCashList.removeAllViews();
        orderInfoSecondCashList.removeAllViews();

        String distanceString = null;
        // Without a route the distance string stays null and the route row receives null for it.
        if (order.route != null) {
            Float valueAdv = MoneyFormatter.roundToDecimals((float) order.route.distance, 1);
            distanceString = valueAdv.toString() + getDistanceSuffix();
        }

        orderInfoMainCashListCont.setVisibility(View.VISIBLE);
        orderInfoTitleSecondCashList.setVisibility(OrderInfoOptions.size()==0 ? View.GONE : View.VISIBLE);
        orderInfoSecondCashListCont.setVisibility(OrderInfoOptions.size()==0 ? View.GONE : View.VISIBLE);

        for (OrderOption opt : OrderInfoOptions){
            HOrderOption oo = new HOrderOption(orderInfoSecondCashList, opt, false, null);
            orderInfoSecondCashList.addView(oo.view);
            total -= opt.value;
        }
        OrderOption oo = new OrderOption(-1, getString(R.string.order_info_path), total);
        HOrderOption oop = new HOrderOption(orderInfoMainCashList, oo, order.nonCash, distanceString);
        orderInfoMainCashList.addView(oop.view, 0);
    }

    /**
     * Computes the amount left to pay after bonuses and fills the payment block. With cost 300 and
     * 100 in bonuses it shows 200 to pay, 100 bonus and 300 total; a bonus above the cost is
     * clamped so the amount to pay shows 0.
     */
    private void bindPaymentInfo(ActiveOrder order) {
        BigDecimal cost = MoneyFormatter.normalizeScale(BigDecimal.valueOf(order.cost));

        if (order.payWithBonuses != null && order.payWithBonuses > 0) {
            cost = MoneyFormatter.normalizeScale(cost.subtract(BigDecimal.valueOf(order.payWithBonuses)));
            if (cost.signum() < 0) cost = BigDecimal.ZERO;
        }

        if (order.nonCash) {
            ioBeznalIcon.setVisibility(View.VISIBLE);
            nal.setText(R.string.order_pay_cashless);
            nalValue.setTextColor(getColorById(R.color.text_extra));

        } else {
            ioBeznalIcon.setVisibility(View.GONE);
            nal.setText(R.string.owf_cash);

        }

        boolean usedBonus = (order.payWithBonuses != null && order.payWithBonuses > 0);
        // The block is hidden for a cash order without bonuses; the bonus and total rows
        // additionally need bonuses.
        if (usedBonus || order.nonCash) {
            moneyContainer.setVisibility(View.VISIBLE);
            nalValue.setText(MoneyFormatter.formatMoneyWithPrefix(getActivity(), "", cost));
            if (usedBonus) {
                bonusContainer.setVisibility(View.VISIBLE);
                totalContainer.setVisibility(View.VISIBLE);
                // Total adds the bonuses back to the clamped amount to pay, so it equals the
                // original cost unless the clamp applied.
                BigDecimal total = cost.add(BigDecimal.valueOf(order.payWithBonuses));
                bonusValue.setText(MoneyFormatter.formatMoney(getActivity(), MoneyFormatter.normalizeScale(BigDecimal.valueOf(order.payWithBonuses))));
                totalValue.setText(MoneyFormatter.formatMoney(getActivity(), MoneyFormatter.normalizeScale(total)));
            } else {
                bonusContainer.setVisibility(View.GONE);
                totalContainer.setVisibility(View.GONE);
            }
        } else {
            moneyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult evt){
        refreshOrder();
    }

    @Subscribe
    public void onBusUpdateOrder(BusUpdateOrders update){
        // Only updates whose id set holds this fragment's order cause a redraw.
        if (update.ids.contains(orderId)) {
            refreshOrder();
        }
    }
}
