/*
 * Adapter for the money screen's list: position 0 is a balance header, position 1 the period
 * filter row, and each later position shows one payment. Header and filter taps go to the shared
 * PeriodListener. When a BusPaymentDetailsCome event arrives while openItem is set, the order's
 * route is written into that row's comment text and a CommentHideTimer is started on it.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentDetailsCome;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_Order;
import ru.aldera.hivetaxidriverapp.network.models.WS_ReportDriverPayments;
import ru.aldera.hivetaxidriverapp.order.RouteAddress;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.onlinetaxicity.driver.R;

public class AMoneyList extends BaseAdapter {
    private static final int HEADER = 0;
    private static final int FILTER = 1;
    private static final int SIZE_TABS = 2;
    /**
     * HEADER_COUNT equals HEADER, which is 0, while FILTER_COUNT is 2, so payments are shifted by
     * 2 in total: getCount is payments.size() + 2 and position p reads payments.get(p - 2).
     */
    private static final int HEADER_COUNT = HEADER;
    private static final int FILTER_COUNT = SIZE_TABS;
    /**
     * Used as both the length and the tick interval of the comment timer, in milliseconds.
     */
    private static final int COMMENT_HIDE_TIMER_MS = 100;

    PeriodListener listener;
    /**
     * Zero-based index of the highlighted period tab; values outside 0 to 2 leave all three tabs
     * unselected.
     */
    int selectedTab;
    List<WS_ReportDriverPayments> payments = new ArrayList<>();
    private boolean addBalanceEnabled = false;

    private CountDownTimer commentTimer;
    /**
     * Row whose comment receives the route when payment details arrive; while null, those events
     * are ignored.
     */
    AMoneyList$HItem openItem;

    public AMoneyList() {}

    @Override
    public int getCount() {
        // A null list counts as empty, so the header and filter rows still show.
        return ( payments != null ? payments.size() : 0  ) + HEADER_COUNT + FILTER_COUNT ;
    }

    @Override
    public Object getItem(int position) {
        // Example: position 5 maps to payments.get(3); positions 0 and 1 are not payment rows and
        // must not be passed here.
        return payments.get(position - HEADER_COUNT - FILTER_COUNT);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every call inflates a fresh layout and builds a new holder; convertView is not reused, so no
     * holder carries state between calls.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final int error = App.settings.selectByTheme(R.color.text_danger, R.color.night_text_danger);
        final int good = App.settings.selectByTheme(R.color.text_good, R.color.night_text_good);

        View view;
        if (position == HEADER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.i_money_list_header, parent, false);
            AMoneyList$HHeader holder = new AMoneyList$HHeader(view, listener, addBalanceEnabled);

            SpannableStringBuilder str = MoneyFormatter.formatMoneyWithPrefix(
                    ServiceLocator.getContext(),
                    "",
                    MoneyFormatter.toScaledDecimal( ServiceLocator.getDriverStore().balance,true ) );

            holder.moneyListHeaderBalanceValue.setText( str );
            // A balance of exactly zero counts as good; only a negative balance uses the danger
            // color.
            holder.moneyListHeaderBalanceValue.setTextColor( resolveColor(
                            ( ServiceLocator.getDriverStore().balance < 0.0f ? error : good ) ) );

        } else if (position == FILTER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.i_money_list_filter, parent, false);
            AMoneyList$HFilter holder = new AMoneyList$HFilter(view, listener);
            // Only the tab matching selectedTab is selected and drawn white; the others use the
            // theme's secondary color.
            holder.moneyListFilterTab1.setSelected(selectedTab == 0);
            holder.moneyListFilterTab2.setSelected(selectedTab == 1);
            holder.moneyListFilterTab3.setSelected(selectedTab == 2);

            final int GREY = resolveColor(App.settings.selectByTheme(R.color.text_secondary, R.color.night_text_secondary));
            holder.moneyListFilterTab1.setTextColor(selectedTab == 0 ? Color.WHITE : GREY);
            holder.moneyListFilterTab2.setTextColor(selectedTab == 1 ? Color.WHITE : GREY);
            holder.moneyListFilterTab3.setTextColor(selectedTab == 2 ? Color.WHITE : GREY);


        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.i_money_list, parent, false);
            AMoneyList$HItem holder = new AMoneyList$HItem(view);
            view.setOnClickListener(new MoneyItemClickListener(this,holder));

            WS_ReportDriverPayments item = (WS_ReportDriverPayments) getItem(position);

            holder.position = position;

            // The acronym picks the row icon; an acronym not in this chain leaves whatever icon
            // the layout defines.
            if (item.acronym.equals( "payment.driver_buy_order" )) {

                holder.iMoneyListIcon.setImageResource(R.drawable.stat_order_minus);
            } else if (item.acronym.equals( "payment.driver_buy_tariff_plan" )) {
                holder.iMoneyListIcon.setImageResource(R.drawable.stat_shift_minus);

            } else if (item.acronym.equals( "payment.driver_deposit" )) {
                holder.iMoneyListIcon.setImageResource(R.drawable.stat_cashbox_plus);

            } else if (item.acronym.equals( "payment.worker_withdraw_funds" )) {
                holder.iMoneyListIcon.setImageResource(R.drawable.stat_cashbox_minus);

            } else if (item.acronym.equals( "payment.worker_fine" )) {
                holder.iMoneyListIcon.setImageResource(R.drawable.stat_fine_minus);

            } else if (item.acronym.equals( "payment.worker_bonus_payment" )) {
                holder.iMoneyListIcon.setImageResource(R.drawable.stat_discount_plus);

            } else if (item.acronym.equals( "payment.worker_take_order_payment" )) {
                holder.iMoneyListIcon.setImageResource(R.drawable.stat_order_plus);

            } else if (item.acronym.equals( "payment.driver_external_payment" )) {
                holder.iMoneyListIcon.setImageResource(R.drawable.stat_terminal_plus);
            }

            holder.iMoneyListCost.setText( MoneyFormatter.formatMoneySigned(
                    ServiceLocator.getContext(),
                    MoneyFormatter.toScaledDecimal(item.sum, true)) );

            holder.iMoneyListCost.setTextColor( resolveColor(
                    ( item.sum < 0.0f ?  error  : good ) ) );

            // The timestamp is parsed and reformatted through the driver config, so its input
            // format is whatever parseDateTime2 accepts.
            DateTime d = ServiceLocator.getDriverStore().config.parseDateTime2( item.dt );
            holder.iMoneyListDate.setText( ServiceLocator.getDriverStore().config.formatDateShort(d) );
        }
        return view;
    }

    public int resolveColor( int id ) {
        return android.support.v4.content.ContextCompat.getColor(App.context, id);
    }

    /**
     * Otto delivers this only while the adapter is registered on the bus; the event is dropped
     * unless a row is open.
     */
    @Subscribe public void onBusPaymentDetailsCome(BusPaymentDetailsCome event) {
        WS_Order order = event.order;
        if (openItem != null)
            showOrderRoute( order );
    }

    private void showOrderRoute(WS_Order order) {
        if (order != null) {
            TextView view = openItem.iMoneyListComment;

            // The route must hold at least one address, since the first one is read
            // unconditionally.
            List<WS_Address> r = order.route.route;

            WS_Address a1 = r.get(0);

            RouteAddress rr = new RouteAddress(a1.getString(true),
                                    1);
            if (!(a1.info == null || a1.info.isEmpty())) {
                String cityname = a1.getInfoWithCityname();
                rr.setCityInfo(cityname);
            }

            String departure = rr.getText();
            // With a single address there is no destination, so the arrival line falls back to the
            // by_city string.
            String arrive = ServiceLocator.getContext().getString(R.string.by_city);

            // Only the first and last addresses are shown: for a route A, B, C the text is A, a
            // dash line, then C, and B is left out.
            if (r.size() > 1) {
                int end = r.size() - 1;
                WS_Address a2 = r.get(end);
                rr = new RouteAddress(a2.getString(true),
                            1);
                if (!(a2.info == null || a2.info.isEmpty())) {
                    String cityname = a2.getInfoWithCityname();
                    rr.setCityInfo(cityname);
                }
                arrive = rr.getText();
            }

            view.setText(departure + '\n' + "-" + '\n' + arrive);
            startCommentTimer(view);
        }
    }

    public void startCommentTimer(TextView view) {
        // Cancelling first keeps at most one comment timer pending, so a new route display
        // restarts the countdown instead of overlapping an old one.
        cancelCommentTimer();
        commentTimer = new CommentHideTimer(this, COMMENT_HIDE_TIMER_MS, COMMENT_HIDE_TIMER_MS, view);
        commentTimer.start();
    }

    public void cancelCommentTimer() {
        // Does nothing when no timer has been started; the reference is kept after cancelling.
        if (commentTimer != null)
            commentTimer.cancel();
    }

    /**
     * Empties the current list in place; since setPayments stores the list by reference, not a
     * copy, a list passed there is emptied for its caller too.
     */
    public void clear() {
        payments.clear();
        notifyDataSetInvalidated();
    }

    public void setPayments(List<WS_ReportDriverPayments> payments ){
        this.payments = payments;
        notifyDataSetInvalidated();
    }

    public void setAddBalanceEnabled(boolean addBalanceEnabled) {
        // No notify call here: the new flag only reaches the header the next time getView builds
        // it.
        this.addBalanceEnabled = addBalanceEnabled;
    }
}
