/*
 * Shows the driver's working view of one active order: route addresses, comment, fare name,
 * pre-order time, distance, payment breakdown, SMS and call status icons, and a running countdown
 * or overdue timer. The order is looked up by id from the driver store on every refresh, so the
 * screen always reflects the store. refreshOrderInfo runs once the activity is created and again
 * on bus events while the view exists. A Timer runs between onResume and onPause, and
 * updateWorkTimer redraws the clock from server time. geoZones and orderIdle cache the ride rows
 * between refreshes so that live ride figures can be rebound in place instead of rebuilt.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrderForNavi;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.network.models.WS_Route;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryConditions;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.ConfigStore;
import ru.aldera.hivetaxidriverapp.order.OrderOption;
import ru.aldera.hivetaxidriverapp.order.RouteAddress;
import ru.aldera.hivetaxidriverapp.tariff.ClassicTariff;
import ru.aldera.hivetaxidriverapp.tariff.Ride;
import ru.aldera.hivetaxidriverapp.tariff.RideSegment;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.orderinfo.HOrderInfoAddress2;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.onlinetaxicity.driver.R;

public class FOrderWorkInfo extends BaseFragment {
    /**
     * Read from the arguments in onCreate; every store lookup in this class uses it.
     */
    long orderId;

    /**
     * Exists only between onResume and onPause; onPause cancels it and drops the reference.
     */
    Timer timer;
    /**
     * One holder per ride segment, in segment order. The rebind path in showCashOptions matches
     * them to segments by index, so this list must stay in step with the rows in
     * orderInfoMainCashList.
     */
    List<HOrderGeoZone> geoZones = new ArrayList<>();
    /**
     * A non-null value means the ride rows have been built for the current view, which lets later
     * refreshes rebind instead of rebuild.
     */
    HOrderIdle orderIdle;

    /**
     * Stores the id under "id", the key onCreate reads back. Fragment arguments survive
     * re-creation, so the id does too.
     */
    public static FOrderWorkInfo newInstance(long orderId) {
        FOrderWorkInfo f = new FOrderWorkInfo();
        Bundle b = new Bundle();
        b.putLong("id", orderId);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is null if the fragment was created without newInstance, and this line
        // would then throw.
        orderId = getArguments().getLong("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.f_order_work_info, container, false);
        // Fills all the @InjectView fields and attaches the two @OnClick handlers; every id must
        // be present in f_order_work_info.
        ButterKnife.inject(this, root);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first fill happens before registering, so bus events posted earlier are not
        // received. This call covers them.
        refreshOrderInfo();

        App.bus.register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views are reset, so no bus handler can run refreshOrderInfo
        // against null fields.
        App.bus.unregister(this);

        super.onDestroyView();
        ButterKnife.reset(this);
        // The cached holders point at views of the destroyed hierarchy. Clearing them forces
        // showCashOptions to rebuild the rows on the next view.
        geoZones.clear();
        orderIdle = null;
    }

    @InjectView(R.id.order_work_info_timer) TextView orderWorkInfoTimer;

    @InjectView(R.id.order_info_address_list) LinearLayout orderInfoAddressList;
    @InjectView(R.id.order_layout_info_comment) LinearLayout orderLayoutInfoComment;
    @InjectView(R.id.order_info_comment) TextView orderInfoComment;

    @InjectView(R.id.order_info_main_cash_list) LinearLayout orderInfoMainCashList;
    @InjectView(R.id.order_info_main_cash_list_cont) LinearLayout orderInfoMainCashListCont;
    @InjectView(R.id.order_info_second_cash_list) LinearLayout orderInfoSecondCashList;
    @InjectView(R.id.order_info_second_cash_list_cont) LinearLayout orderInfoSecondCashListCont;
    @InjectView(R.id.order_info_title_second_cash_list) TextView orderInfoTitleSecondCashList;

    @InjectView(R.id.order_layout_info_comment_divider) View divider;

    @InjectView(R.id.order_info_dt_supply_distance) TextView orderInfoDtSupplyDistance;
    @InjectView(R.id.order_info_dt_time_to_go) TextView orderInfoDtTimeToGo;
    @InjectView(R.id.order_info_dt_gravity) View orderInfoDtGravity;

    @InjectView(R.id.order_info_fare_short_name) TextView orderInfoFareShortName;

    /**
     * Does nothing when the order is no longer in the store; the views keep whatever they last
     * showed.
     */
    private void refreshOrderInfo() {
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);

        if (order != null) {
            List<RouteAddress> addrs = order.getRoutePoints();
            orderInfoAddressList.removeAllViews();
            for (int i = 0; i < addrs.size(); i++) {
                RouteAddress addr = addrs.get(i);
                // The third flag marks the last address only when there is more than one, and the
                // fourth marks the first. With three addresses, i=0 gives (false, true), i=1 gives
                // (false, false) and i=2 gives (true, false).
                HOrderInfoAddress2 address2 = new HOrderInfoAddress2(orderInfoAddressList, addr, i != 0 && i == addrs.size() -1, i == 0);
                orderInfoAddressList.addView(address2.rootView);
            }

            // A single address gets an extra row with a null address flagged as last, so the list
            // always ends with a destination row.
            if (addrs.size() == 1) {
                HOrderInfoAddress2 address2 = new HOrderInfoAddress2(orderInfoAddressList, null, true, false);
                orderInfoAddressList.addView(address2.rootView);
            }
            // A null or empty comment hides both the comment block and its divider.
            if (order.comment != null && order.comment.length() != 0) {
                divider.setVisibility(View.VISIBLE);
                orderLayoutInfoComment.setVisibility(View.VISIBLE);
                orderInfoComment.setText(order.comment);
            }else {
                orderLayoutInfoComment.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            showCashOptions(order);


            // Matches the 1000f scale used for setProgress in showTime.
            orderWorkInfoProgressbar.setMax(1000);//progressbar scaling

            orderInfoDtGravity.setVisibility(View.VISIBLE);

            //pre
            if (order.preorder) {
                orderInfoDtPretime.setVisibility(View.VISIBLE);
                orderInfoDtPreicon.setVisibility(View.VISIBLE);
                // Time text takes precedence over date text. If both are null, the text and icon
                // keep their previous content while staying visible.
                if (order.preorderTimeText != null) {
                    orderInfoDtPretime.setText(order.preorderTimeText);
                    orderInfoDtPreicon.setImageResource(R.drawable.order_small_timer);
                }else if (order.preorderDateText != null) {
                    orderInfoDtPretime.setText(order.preorderDateText);
                    orderInfoDtPreicon.setImageResource(R.drawable.order_calendar);
                }
            }else {
                orderInfoDtPretime.setVisibility(View.GONE);
                orderInfoDtPreicon.setVisibility(View.GONE);
            }

            // order.tariff is dereferenced without a check.
            String shortName = order.tariff.shortName;
            if (shortName != null && shortName.length() != 0) {
                orderInfoFareShortName.setVisibility(View.VISIBLE);
                orderInfoFareShortName.setText(shortName);
            }else {
                orderInfoFareShortName.setVisibility(View.GONE);
            }

            orderInfoDtSupplyDistance.setVisibility(View.VISIBLE);
            orderInfoDtSupport1.setVisibility(View.VISIBLE);
            orderInfoDtSupport2.setVisibility(View.VISIBLE);
            // Car class 2 hides the distance and support views. Other classes show the distance
            // rounded to one decimal, or "--" when it is exactly 0.
            if (order.getCarClassId() == 2) {
                orderInfoDtSupplyDistance.setVisibility(View.GONE);
                orderInfoDtSupport1.setVisibility(View.GONE);
                orderInfoDtSupport2.setVisibility(View.GONE);
            } else {
                orderInfoDtSupplyDistance.setVisibility(View.VISIBLE);
                orderInfoDtSupport1.setVisibility(View.VISIBLE);
                orderInfoDtSupport2.setVisibility(View.VISIBLE);
                orderInfoDtSupplyDistance.setText(order.distance == 0 ? "--" : "" + MoneyFormatter.roundToDecimals(order.distance, 1));
            }

            showCallSmsStatus(order);
        }

    }

    @InjectView(R.id.order_set_time_delay) FrameLayout orderSetTimeDelay;


    @InjectView(R.id.order_work_info_progressbar) ProgressBar orderWorkInfoProgressbar;
    @InjectView(R.id.order_work_info_timer_container) LinearLayout orderWorkInfoTimerContainer;
    @InjectView(R.id.order_work_info_state_text) TextView orderWorkInfoStateText;
    @InjectView(R.id.order_work_info_timer_sec) TextView orderWorkInfoTimerSec;
    @InjectView(R.id.order_work_stat_sms) ImageView orderWorkStatSms;
    @InjectView(R.id.order_work_stat_call) ImageView orderWorkStatCall;
    @InjectView(R.id.order_info_dt_preicon) ImageView orderInfoDtPreicon;
    @InjectView(R.id.order_info_dt_pretime) TextView orderInfoDtPretime;
    @InjectView(R.id.order_info_dt_support2) ImageView orderInfoDtSupport2;
    @InjectView(R.id.order_info_dt_support1) TextView orderInfoDtSupport1;

    @InjectView(R.id.io_beznal_icon) ImageView ioBeznalIcon;
    @InjectView(R.id.nal) TextView nal;
    @InjectView(R.id.nal_value) TextView nalValue;
    @InjectView(R.id.bonus_value) TextView bonusValue;
    @InjectView(R.id.total_value) TextView totalValue;

    @InjectView(R.id.money_container) LinearLayout moneyContainer;
    @InjectView(R.id.total_container) LinearLayout totalContainer;
    @InjectView(R.id.bonus_container) LinearLayout bonusContainer;

    /**
     * Takes one of two paths. Without a ride, it shows a fixed breakdown built from the order cost
     * and options. With a ride, it shows live rows from the Ride, built once and then rebound on
     * later refreshes.
     */
    void showCashOptions(ActiveOrder order) {

        List<OrderOption> options = order.options;

        orderInfoMainCashListCont.setVisibility(View.GONE);
        orderInfoSecondCashListCont.setVisibility(View.GONE);

        // Runs on both paths, before either list is touched.
        showPayment(order);
        if (order.ride == null) {
            // Holds the remainder after each option value is subtracted. With cost 500 and options
            // of 100 and 50, the route row shows 350.
            float carrentPay = order.cost;

            orderInfoMainCashList.removeAllViews();
            orderInfoSecondCashList.removeAllViews();

            String distance;

            WS_Route route = order.route;
            if (route != null) {
                // Route distance rounded to one decimal plus the unit suffix. It stays null when
                // the order has no route, and HOrderOption receives that null.
                distance = (Float.valueOf(MoneyFormatter.roundToDecimals((float)route.distance, 1))).toString() + this.getDistanceSuffix();

            }else {
                distance = null;
            }
            orderInfoMainCashListCont.setVisibility(View.VISIBLE);

            // Without options, both the second-list title and its container stay hidden.
            orderInfoTitleSecondCashList.setVisibility(options.size() == 0 ? View.GONE : View.VISIBLE);
            orderInfoSecondCashListCont.setVisibility(options.size() == 0 ? View.GONE : View.VISIBLE);

            for (OrderOption option : options) {
                HOrderOption h = new HOrderOption(orderInfoSecondCashList, option, false, null);
                orderInfoSecondCashList.addView(h.view);
                carrentPay -= option.value;
            }

            // The route row uses id -1 and goes into the main list, which was emptied above, so it
            // is the only row there.
            OrderOption opt = new OrderOption(-1, getString(R.string.order_info_path), carrentPay);
            HOrderOption h = new HOrderOption(orderInfoMainCashList, opt, order.nonCash, distance);
            orderInfoMainCashList.addView(h.view, 0);

        }else {
            Ride r = order.ride;
            orderInfoMainCashListCont.setVisibility(View.GONE);
            orderInfoSecondCashListCont.setVisibility(View.GONE);

            // The whole list is rebuilt when no rows have been built for the current view yet, or
            // when the number of segments differs from the number of zone rows already built.
            // Otherwise the existing rows are rebound in place. If
            // r.segments were null, size() would throw here before the null check further down is
            // reached.
            if (orderIdle == null || geoZones.size() != r.segments.size()) {
                // Rebuild order: base row, paid waiting if positive, options, dispatcher
                // correction if nonzero, the idle row, then one zone row per segment.
                ClassicTariff tariff = r.order;

                orderInfoMainCashList.removeAllViews();


                orderInfoMainCashListCont.setVisibility(View.VISIBLE);

                HOrderOption h;

                // Both labels carry tariff.roundDist. A fixed-tariff calculation calls it the path
                // price, otherwise it is labelled as the initial charge.
                if (order.isFixedTariffCalc())
                    h = new HOrderOption(orderInfoMainCashList, new OrderOption(0, getString(R.string.order_info_path), tariff.roundDist), order.nonCash, null);
                else
                    h = new HOrderOption(orderInfoMainCashList, new OrderOption(0, getString(R.string.initial_charge), tariff.roundDist), order.nonCash, null);
                orderInfoMainCashList.addView(h.view);

                if (r.getIdleValue() > 0) {
                    h = new HOrderOption(orderInfoMainCashList, new OrderOption(0, getString(R.string.paid_waiting), r.getIdleValue()), order.nonCash, null);
                    orderInfoMainCashList.addView(h.view);
                }

                for (OrderOption option : options) {
                    h = new HOrderOption(orderInfoMainCashList, option, false, null);
                    orderInfoMainCashList.addView(h.view);
                }

                //Show corr options
                float fp = r.getExtraValue();
                if (fp != 0){
                    h = new HOrderOption(orderInfoMainCashList, new OrderOption(0, getString(R.string.corrected_by_dispatcher), fp), order.nonCash, null);
                    orderInfoMainCashList.addView(h.view);
                }

                // Setting orderIdle here marks the list as built, so the next refresh with the
                // same segment count takes the rebind branch.
                orderIdle = new HOrderIdle(orderInfoMainCashList, r, order.nonCash);
                orderInfoMainCashList.addView(orderIdle.view);

                geoZones.clear();
                if (r.segments != null) {
                    for (RideSegment z : r.segments) {
                        WS_GeometryConditions cond = null;
                        if (order.tariffDto != null) {
                            cond = order.tariffDto.findCondition(z.segmentId);
                        }

                        // The zone title is the name of the matching geometry condition from
                        // order.tariffDto. It falls back to the suburban string when there is no
                        // tariffDto or no matching condition.
                        String title = cond != null ? cond.props.name : getString(R.string.suburban);

                        // The lookup above uses order.tariffDto, but the holder receives the
                        // ride's own r.tariffDto.
                        HOrderGeoZone gz = new HOrderGeoZone(orderInfoMainCashList, z, title, r.tariffDto);
                        geoZones.add(gz);
                        orderInfoMainCashList.addView(gz.view);
                    }
                }
            }else {
                orderInfoMainCashListCont.setVisibility(View.VISIBLE);
                // The outer check guarantees geoZones has exactly one holder per segment, so
                // get(i) stays in range.
                for (int i = 0; i < r.segments.size(); i++) {
                    HOrderGeoZone gz = geoZones.get(i);
                    gz.bindGeoZone(r.segments.get(i), null);
                }

                if (orderIdle != null)
                    orderIdle.bindIdle(r);
            }
        }
    }


    /**
     * The amount due is the cost minus the bonuses, clamped at zero. Cost 300 with 120 in bonuses
     * shows 180 due and a total of 300. Cost 100 with 150 in bonuses shows 0 due and a total of
     * 150, because the total is the clamped amount plus the bonuses.
     */
    private void showPayment(ActiveOrder order) {
        BigDecimal d = MoneyFormatter.normalizeScale(BigDecimal.valueOf(order.cost));

        boolean bonusOn = order.payWithBonuses != null && order.payWithBonuses > 0f;

        if(bonusOn) {
            d = MoneyFormatter.normalizeScale(d.subtract(BigDecimal.valueOf(order.payWithBonuses)));
            if(d.signum() < 0) d = BigDecimal.ZERO;
        }

        if(order.nonCash){
            ioBeznalIcon.setVisibility(View.VISIBLE);
            nal.setText(R.string.order_pay_cashless);
            nalValue.setTextColor(getColorById(R.color.text_extra));
        } else {
            ioBeznalIcon.setVisibility(View.GONE);
            nal.setText(R.string.owf_cash);
        }

        // Plain cash orders without bonuses hide the whole money block. The bonus and total rows
        // appear only when bonuses are applied.
        if(bonusOn || order.nonCash) {
            moneyContainer.setVisibility(View.VISIBLE);

            CharSequence sum = MoneyFormatter.formatMoneyWithPrefix(getActivity(), "", d);
            nalValue.setText(sum);

            if(bonusOn) {
                bonusContainer.setVisibility(View.VISIBLE);
                totalContainer.setVisibility(View.VISIBLE);

                BigDecimal bd = d.add(BigDecimal.valueOf(order.payWithBonuses));
                bonusValue.setText(MoneyFormatter.formatMoney(getActivity(), MoneyFormatter.normalizeScale(BigDecimal.valueOf(order.payWithBonuses))));
                totalValue.setText(MoneyFormatter.formatMoney(getActivity(), MoneyFormatter.normalizeScale(bd)));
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
        // A cancelled java.util.Timer cannot be rescheduled, which is why onResume creates a new
        // one.
        timer.cancel();
        timer = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        timer = new Timer();
        // The Timer runs its task on its own background thread, first after one second and then
        // every second. The direct call below shows the time at once instead of after the first
        // tick.
        timer.scheduleAtFixedRate(new OrderWorkInfoTimerTask(this), 1000, 1000);

        updateWorkTimer();
    }

    /**
     * Counts seconds from server time to indicateTime. Status 2 counts down to the time to go,
     * then counts up as a delay. Status 3 counts free idle, then paid idle. Other statuses leave
     * the clock untouched, apart from hiding the delay button.
     */
    void updateWorkTimer() {
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);

        if (order != null) {
            final ConfigStore conf = ServiceLocator.getDriverStore().config;

            orderSetTimeDelay.setVisibility(View.GONE);
            if (order.status == 2) {
                if (order.beingLateStartTime != null) {
                    // Integer division truncates toward zero, so 500 ms left gives 0 and the
                    // button already shows.
                    long dTime = (order.beingLateStartTime.getMillis() - conf.getServerTimeMillis()) / 1000;
                    orderSetTimeDelay.setVisibility(dTime <= 0 ? View.VISIBLE : View.GONE);
                }

                // For example, indicateTime 90 seconds ahead gives workTime 90, drawn as "00:01"
                // and "30" in the good colour.
                long workTime = (order.indicateTime.getMillis() - conf.getServerTimeMillis()) / 1000;
                if (workTime > 0) {
                    orderWorkInfoStateText.setText(getString(R.string.order_work_time_to_go));
                    int color = getColorById(R.color.text_good);
                    orderWorkInfoStateText.setTextColor(color);
                    orderWorkInfoTimer.setTextColor(color);
                    orderWorkInfoTimerSec.setTextColor(color);
                    showTime(workTime, 0, true);
                }else {
                    orderWorkInfoStateText.setText(getString(R.string.order_work_time_delay));
                    // The overdue value is negated for display: workTime -125 is drawn as "00:02"
                    // and "05" in the danger colour.
                    showTime(workTime * -1, 0, true);
                    int color = getColorById(R.color.text_danger);
                    orderWorkInfoStateText.setTextColor(color);
                    orderWorkInfoTimer.setTextColor(color);
                    orderWorkInfoTimerSec.setTextColor(color);
                }
            }else if (order.status == 3) {
                long workTime = (order.indicateTime.getMillis() - conf.getServerTimeMillis()) / 1000;
                if (workTime > 0) {
                    showTime(workTime, 0, true);
                    orderWorkInfoStateText.setText(R.string.order_work_free_idle);
                }else {
                    showTime(workTime * -1, 0, true);
                    orderWorkInfoStateText.setText(R.string.order_work_paid_idle);
                    int color = getColorById(R.color.text_danger);
                    orderWorkInfoStateText.setTextColor(color);
                    orderWorkInfoTimer.setTextColor(color);
                    orderWorkInfoTimerSec.setTextColor(color);
                }

            }

        }
    }

    /**
     * Negative input is clamped to 0. With showHours, 3725 seconds gives hours 1, minutes 2 and
     * sec 5, drawn as "01:02" and "05". Without it, the minutes are not wrapped, so the same input
     * gives "62". Progress is 1000 / secondsMax * seconds, for example 250 for 150 of 600. Every
     * call in this class passes 0, which hides the bar.
     */
    void showTime(long seconds, long secondsMax, boolean showHours) {
        seconds = seconds < 0 ? 0 : seconds;
        long hours = seconds / 3600;
        long minutes = showHours ? seconds / 60 % 60 : seconds  / 60;
        long sec = seconds  % 60;
        String m = showHours ? String.format("%02d:%02d", hours, minutes) : String.format("%02d",minutes);

        orderWorkInfoTimer.setText(m);
        orderWorkInfoTimerSec.setText(String.format("%02d", sec));
        if (secondsMax > 0) {
            orderWorkInfoProgressbar.setVisibility(View.VISIBLE);
            orderWorkInfoProgressbar.setProgress((int) (1000f / (float) secondsMax * (float) seconds));
        }else {
            orderWorkInfoProgressbar.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.order_set_time_delay) public void onPuseTimeDelayClicked() {
        // The lookup only checks that the order still exists before the activity opens the
        // late-arrival screen for orderId.
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (order != null)
            this.getWorkActivity().showLateArrival(orderId);
    }

    @Subscribe
    public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult bus) {
        refreshOrderInfo();
    }

    @Subscribe
    public void onBusUpdateOrder(BusUpdateOrders bus) {
        // Refreshes only when this fragment's order is among the updated ids.
        if(bus.ids.contains(orderId)) {
            refreshOrderInfo();
        }
    }

    private void showCallSmsStatus(ActiveOrder order) {
        // The icons appear only in statuses 2 and 3. The disabled SMS image is always replaced by
        // one of the three branches below.
        if(order.status == 3 || order.status == 2) {
            orderWorkStatSms.setVisibility(View.VISIBLE);
            orderWorkStatSms.setImageResource(R.drawable.sms_disabled_vector);
            if(order.messageStatus == 1 || order.messageStatus == 2) {
                // точно знаем что отправлено
                orderWorkStatSms.setImageResource(R.drawable.sms_sent_vector);
            } else if(order.messageStatus == 3) {
                // точно знаем что ушло
                orderWorkStatSms.setImageResource(R.drawable.sms_delivered_vector);
            } else {
                orderWorkStatSms.setImageResource(R.drawable.sms_not_sent_vector);
            }

            orderWorkStatCall.setVisibility(View.VISIBLE);
            if(order.callStatus == 0) {
                // идеально позвонил
                orderWorkStatCall.setImageResource(R.drawable.call_success_vector);
            } else if(order.callStatus == -1) {
                // не позвонил и ладно
                orderWorkStatCall.setImageResource(R.drawable.call_never_vector);
            } else {
                // тчо-то пошло не так
                orderWorkStatCall.setImageResource(R.drawable.call_failed_vector);
            }
        } else {
            orderWorkStatSms.setVisibility(View.GONE);
            orderWorkStatCall.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.order_work_info_navbutton) public void onNavbuttonClicked() {
        // findById may return null, and the event is posted without a check, so subscribers can
        // receive a null order.
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        App.bus.post(new BusOrderForNavi(order));
    }

}
