/*
 * Shows one order to the driver and lets them take, confirm, reserve or decline it. The order is
 * looked up again by orderId on every refresh. updateOrder is the central path: it leaves the
 * screen when the order is gone or has moved to another status, and otherwise styles the toolbar
 * and fills distance, pre-order time, buttons, addresses and cost lines. A one-second Timer runs
 * only between onResume and onPause, and Otto bus events re-run updateOrder or go back. Clicks
 * send network requests and set the shared flags declined and autoTake, which change how the next
 * updateOrder routes.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.List;
import java.util.Timer;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOrderForNavi;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.network.WSOrderDecline;
import ru.aldera.hivetaxidriverapp.network.WSOrderOfferAccept;
import ru.aldera.hivetaxidriverapp.network.WSOrderOfferDecline;
import ru.aldera.hivetaxidriverapp.network.WSOrderTryApply;
import ru.aldera.hivetaxidriverapp.network.WSOrderTryTake;
import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.OrderOption;
import ru.aldera.hivetaxidriverapp.order.RouteAddress;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.BaseViewFragment;
import ru.aldera.hivetaxidriverapp.ui.order.FTaximeter;
import ru.aldera.hivetaxidriverapp.ui.order.HOrderOption;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.onlinetaxicity.driver.R;

public class FOrderInfo extends BaseViewFragment
{
    /**
     * Only the id is kept, not the order object, so each update sees the order manager's current
     * copy and can notice that the order has been removed.
     */
    long        orderId;
    boolean     radar;
    /**
     * Wall-clock millis taken from the "time" argument set in newInstance. Because the arguments
     * survive recreation, the 30-second radar window counts from creation, not from the last
     * resume.
     */
    long        radarStartTime;
    /**
     * Created in onResume and cancelled and nulled in onPause, so it is null whenever the fragment
     * is not resumed.
     */
    Timer       timer;
    /**
     * Only advanced for orders where isOffer() is true. Stage 1 plays on the first
     * countdown tick, and stage 2 plays once at least 10 seconds of the offer have elapsed.
     */
    int         notifyStage = 0;    // 0 - nothing played yet, 1 - first signal played, 2 - second signal played
    /**
     * These view fields are filled by FOrderInfo$$ViewInjector.inject and nulled by its reset;
     * code using them must run between those calls.
     */
    @InjectView(R.id.io_distance_to_start)              TextView        ioDistanceToStart;
    @InjectView(R.id.io_distance_to_start_km)           TextView        ioDistanceToStartKm;
    @InjectView(R.id.io_address_list)                   LinearLayout    ioAddressList;
    @InjectView(R.id.io_pre_time_comment)               TextView        ioPreTimeComment;
    @InjectView(R.id.io_confirm_time)                   TextView        ioConfirmTime;
    @InjectView(R.id.io_confirm_progressbar)            ProgressBar     ioConfirmProgressbar;
    @InjectView(R.id.io_confirm)                        LinearLayout    ioConfirm;
    @InjectView(R.id.io_comment_text)                   TextView        ioCommentText;
    @InjectView(R.id.io_comment)                        LinearLayout    ioComment;
    @InjectView(R.id.io_pre_time)                       TextView        ioPreTime;
    @InjectView(R.id.io_pre_time_icon)                  ImageView       ioPreTimeIcon;
    @InjectView(R.id.oi_tab1_text)                      TextView        oiTab1Text;
    @InjectView(R.id.oi_tab1_line)                      View            oiTab1Line;
    @InjectView(R.id.oi_tab2_text)                      TextView        oiTab2Text;
    @InjectView(R.id.oi_tab2_line)                      View            oiTab2Line;
    @InjectView(R.id.oi_tabs)                           LinearLayout    oiTabs;
    @InjectView(R.id.io_distance_to_start_icon)         ImageView       ioDistanceToStartIcon;
    @InjectView(R.id.toolbar_action_button) ImageView toolbarActionButton;
    @InjectView(R.id.toolbar) FrameLayout toolbar;
    @InjectView(R.id.toolbar_title) TextView toolbarTitle;
    @InjectView(R.id.io_button_cancel) TextView ioButtonCancel;
    @InjectView(R.id.io_button_buy) TextView ioButtonBuy;
    @InjectView(R.id.io_beznal_header) TextView ioBeznalHeader;
    @InjectView(R.id.io_pay_title) TextView ioPayTitle;
    @InjectView(R.id.io_pay_cont) LinearLayout iPayCont;
    @InjectView(R.id.io_main_cash_list_header) TextView ioMainCashListHeader;
    @InjectView(R.id.io_main_cash_list) LinearLayout ioMainCashList;
    @InjectView(R.id.io_second_cash_list) LinearLayout ioSecondCashList;
    @InjectView(R.id.io_second_cash_list_header) TextView ioSecondCashListHeader;
    @InjectView(R.id.order_cancel_back) TextView ioCancelBack;
    @InjectView(R.id.order_cancel_ok) TextView ioCancelOk;
    @InjectView(R.id.order_cancel) FrameLayout ioCancelPanel;
    @InjectView(R.id.nal) TextView nal;
    @InjectView(R.id.nal_value) TextView nalValue;
    @InjectView(R.id.bonus_value) TextView bonusValue;
    @InjectView(R.id.total_value) TextView totalValue;
    @InjectView(R.id.money_container) LinearLayout moneyContainer;
    @InjectView(R.id.total_container) LinearLayout totalContainer;
    @InjectView(R.id.order_cost_modifier) ImageView orderCostModifier;
    @InjectView(R.id.io_order_cost_modifier) ImageView ioOrderCostModifier;
    @InjectView(R.id.bonus_container) LinearLayout bonusContainer;
    @InjectView(R.id.io_beznal_icon) ImageView ioBeznalIcon;
    @InjectView(R.id.io_tarif_beznal_icon) ImageView ioTarifBeznalIcon;
    @InjectView(R.id.io_fare_short_name) TextView ioFareShortName;
    @InjectView(R.id.io_total_cost) TextView ioTotalCost;
    /**
     * Set only when the driver confirms the decline panel. On the next updateOrder, an order still
     * in status 1 sends the driver to orders tab 3 instead of redrawing.
     */
    boolean declined = false;
    /**
     * Set when taking an order in release-ordering mode. While true, every updateOrder first looks
     * for an order in status 4 and switches to the taximeter for it.
     */
    private boolean autoTake = false;

    /**
     * Captures the current time as "time", so a radar countdown started here runs from this call.
     */
    public static BaseViewFragment newInstance(long _orderId, boolean radar) {
        return new FOrderInfo().withLong("orderId", _orderId).withBoolean("radar", radar).withLong("time", System.currentTimeMillis()).withViewId(R.layout.f_order_info);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("orderCostModifier", "test=");
        // getArguments is assumed non-null, which holds only for instances built through
        // newInstance.
        orderId = getArguments().getLong("orderId");
        radar = getArguments().getBoolean("radar");
        radarStartTime = getArguments().getLong("time");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first fill runs here rather than in onCreate because it needs both the views and the
        // work activity.
        updateOrder();
    }

    @OnClick(R.id.toolbar_action_button)
    public void onToolbarActionButtonClicked() {
        App.bus.post(new BusOnHamburgerPressed());
    }

    /**
     * Checks run in a fixed order, and each early return skips all drawing. First the autoTake
     * taximeter jump, then the missing-order exit, then payment. Any status other than 7 or 1
     * hands off to showOrder, and a declined status-1 order goes to tab 3. Only then is the screen
     * styled and filled.
     */
    private void updateOrder() {
        if (autoTake) {
            // This runs before the lookup, so the taximeter can take over even after this order
            // has been removed from the manager.
            if (showTaximeterIfActive())
                return;
        }
        ActiveOrder ao = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (ao == null) {
            removeExtraFragment();
            return;
        }

        // Payment is filled before the status checks, so it also runs for orders that are about to
        // be handed to showOrder.
        updatePayment(ao);

        boolean isOrderWaiting = ao.status == 7;
        boolean isOrderOffer = ao.status == 1;
        if (!isOrderWaiting && !isOrderOffer) {
            getWorkActivity().showOrder(orderId);
            return;
        }

        if ((isOrderOffer) && (declined)) {
            getWorkActivity().showOrdersTabs(3);
            return;
        }

        // Only the first matching case styles the toolbar, in this priority: offer, preorder,
        // release ordering, radar, cashless, plain. For example, a preorder opened from radar
        // shows the preorder title and colours, not the radar ones.
        if (ao.isOffer()) {
            toolbarTitle.setText(R.string.order_info_autooffer);
            toolbarTitle.setTextColor(getColorById(R.color.text_white));
            toolbar.setBackgroundResource(R.color.bg_danger);
            oiTab1Line.setBackgroundColor(getColorById(R.color.night_button_primary));
        } else if (ao.preorder) {
            toolbarTitle.setText(R.string.order_info_preorder);
            toolbarTitle.setTextColor(getColorById(R.color.text_white));
            toolbar.setBackgroundResource(R.color.bg_extra);
            oiTab1Line.setBackgroundColor(getColorById(R.color.night_button_primary));
        } else if (App.settings.isReleaseOrdering()) {
            toolbarTitle.setText(R.string.ordering_for_release);
            toolbarTitle.setTextColor(getColorById(R.color.text_white));
            toolbar.setBackgroundResource(R.color.button_primary);
            oiTab1Line.setBackgroundColor(getColorById(R.color.night_button_primary));
        } else if (radar) {
            toolbarTitle.setText(R.string.order_info_radar);
            toolbarTitle.setTextColor(getColorById(R.color.text_white));
            toolbar.setBackgroundResource(R.color.bg_blue);
            oiTab1Line.setBackgroundColor(getColorById(R.color.night_button_primary));
        } else if (ao.nonCash) {
            // cashless
            toolbarTitle.setText(R.string.order_info_cashless);
            toolbarTitle.setTextColor(getColorById(R.color.text_white));
            toolbar.setBackgroundResource(R.color.bg_extra);
            oiTab1Line.setBackgroundColor(getColorById(R.color.night_button_primary));
            oiTab1Text.setTextColor(getColorById(R.color.text_white));
            oiTab2Text.setTextColor(getColorById(R.color.bg_disabled_day));
        } else {
            // Colour 0 makes the toolbar background transparent, so title and tab text take the
            // theme's main text colour instead of white.
            toolbar.setBackgroundColor(0);
            int txtColor = getColorById(App.settings.selectByTheme(R.color.text_main, R.color.night_text_main));
            toolbarTitle.setTextColor(txtColor);
            toolbarTitle.setText(R.string.order_info_header_order);
            oiTab1Text.setTextColor(txtColor);
            oiTab1Line.setBackgroundColor(getColorById(R.color.button_primary));
        }

        // Each of these re-fetches the order and returns quietly if it has disappeared;
        // updatePayment is the only one that is handed the order.
        updateDistance();
        updatePreTime();
        updateButtons();
        updateAddresses();
        updateCostModifiers();
    }

    /**
     * Scans all orders for the first one in status 4 and opens the taximeter for it. The true
     * result tells updateOrder to stop, and when no such order exists nothing changes and the
     * result is false.
     */
    private boolean showTaximeterIfActive() {
        boolean res = false;
        List<ActiveOrder> _as = ServiceLocator.getDriverStore().orderManager.copyAllOrders();
        for (ActiveOrder _a : _as) {
            if (_a.status == 4) {
                getWorkActivity().showInfoFragment(FTaximeter.newInstance(_a.id));
                Log.d("ertyu", "onBusWishShowOrder");
                res = true;
                break;
            }
        }
        return res;
    }

    @OnClick(R.id.order_info_navi)
    public void showNavi()
    {
        ActiveOrder ao = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        App.bus.post(new BusOrderForNavi(ao));
    }

    /**
     * Rebuilds the address rows from scratch on every call. The third argument marks the last row
     * and the fourth the first. For three points the flags are (false, true), (false, false) and
     * (true, false). A single point gets (false, true) followed by an extra row with a null
     * address marked as last.
     */
    void updateAddresses() {
        ActiveOrder ao = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (ao == null) return;
        List<RouteAddress> ll = ao.getRoutePoints();
        // Old rows are cleared before the empty check, so an empty route leaves an empty list.
        // That early return also skips the comment block, which keeps whatever it showed before.
        ioAddressList.removeAllViews();
        if (ll.size() == 0)
            return;

        for (int i = 0; i < ll.size(); ++i) {
            RouteAddress a = ll.get(i);
            HOrderInfoAddress2 ai = new HOrderInfoAddress2(ioAddressList,
                    a,
                    (i != 0) && (i == ll.size() - 1),
                    i == 0
            );
            ioAddressList.addView(ai.rootView);
        }
        if (ll.size() == 1) {
            HOrderInfoAddress2 ai = new HOrderInfoAddress2(ioAddressList,
                    null,
                    true,
                    false
            );
            ioAddressList.addView(ai.rootView);
        }

        if ((ao.comment == null) || (ao.comment.isEmpty())) {
            ioComment.setVisibility(View.GONE);
        } else {
            ioComment.setVisibility(View.VISIBLE);
            ioCommentText.setText(ao.comment);
        }
    }

    /**
     * For a preorder, the time text is preferred over the date text. When both are null, the
     * previous text stays but the row is still made visible.
     */
    private void updatePreTime() {
        ActiveOrder ao = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (ao == null)
            return;
        if (ao.preorder) {
            String t1 = ao.preorderTimeText;
            String t2 = ao.preorderDateText;
            if (t1 != null)
                ioPreTime.setText(t1);
            else if (t2 != null)
                ioPreTime.setText(t2);
            ioPreTime.setVisibility(View.VISIBLE);
            ioPreTimeIcon.setVisibility(View.VISIBLE);
        } else {
            ioPreTime.setVisibility(View.GONE);
            ioPreTimeIcon.setVisibility(View.GONE);
        }

        updatePreTimeComment();
    }

    /**
     * Turns the time left until ao.time into whole days, hours or minutes. Days and hours are
     * rounded to nearest, minutes are truncated, and a past time counts as 0. Example: 36 h left
     * gives hours 36 and days (36+12)/24 = 2. 100 min left gives hours 1, then (100+30)/60 = 2
     * hours. 59.9 min gives 59 minutes. 23 h 40 min becomes (1420+30)/60 = 24 hours.
     */
    private void updatePreTimeComment() {
        ActiveOrder ao = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (ao == null)
            return;
        if (!ao.preorder) {
            ioPreTimeComment.setVisibility(View.GONE);
            return;
        }

        ioPreTimeComment.setVisibility(View.VISIBLE);

        // Measured against the server time from config, not the device clock, so a wrong phone
        // clock does not skew the estimate.
        long dt = ao.time.getMillis() - ServiceLocator.getDriverStore().config.getServerTimeMillis();
        if (dt < 0) dt = 0;
        int seconds = (int) (dt / 1000L);
        int minutes = seconds / 60;
        int hours = minutes / 60;
        int days = hours / 24;
        if (days > 0) {
            // round to the nearest day
            days = (hours + 12) / 24;
            ioPreTimeComment.setText(String.format(getString(R.string.order_info_timeto_d), days));
        } else if (hours > 0) {
            // round to the nearest hour
            minutes += 30;
            hours = minutes / 60;
            ioPreTimeComment.setText(String.format(getString(R.string.order_info_timeto_h), hours));
        } else {
            ioPreTimeComment.setText(String.format(getString(R.string.order_info_timeto_m), minutes));
        }
    }

    /**
     * Car class 2 hides the whole distance row. Otherwise an exact 0 shows "--", and any other
     * value is formatted after a cast to float; the km label text is never changed here.
     */
    private void updateDistance() {
        ActiveOrder ao = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (ao == null) return;
        double distanceToStart = ao.distance;
        if (ao.getCarClassId() == 2) {
            ioDistanceToStart.setVisibility(View.GONE);
            ioDistanceToStartKm.setVisibility(View.GONE);
            ioDistanceToStartIcon.setVisibility(View.GONE);
        } else {
            ioDistanceToStart.setVisibility(View.VISIBLE);
            ioDistanceToStartKm.setVisibility(View.VISIBLE);
            ioDistanceToStartIcon.setVisibility(View.VISIBLE);
            if (distanceToStart == 0)
                ioDistanceToStart.setText("--");
            else
                ioDistanceToStart.setText(MoneyFormatter.formatRounded((float) distanceToStart));
        }
    }

    /**
     * costRub is the cost minus bonuses, clamped at zero. The total is rebuilt as costRub plus
     * bonuses, so it equals the cost only when bonuses do not exceed it. Example: cost 500,
     * bonuses 200 shows 300, 200 and 500. Cost 500, bonuses 600 shows 0, 600 and 600.
     */
    private void updatePayment(ActiveOrder ao) {
        BigDecimal costRub = MoneyFormatter.normalizeScale(BigDecimal.valueOf(ao.cost));
        if (ao.payWithBonuses != null && ao.payWithBonuses > 0) {
            costRub = MoneyFormatter.normalizeScale(costRub.subtract(BigDecimal.valueOf(ao.payWithBonuses)));
            if (costRub.signum() < 0) {
                costRub = BigDecimal.ZERO;
            }
        }

        if (ao.nonCash) {
            ioBeznalIcon.setVisibility(View.VISIBLE);
            nal.setText(R.string.order_pay_cashless);
            // The extra text colour is applied only in the cashless branch; the cash branch leaves
            // nalValue's colour as it was.
            nalValue.setTextColor(getColorById(R.color.text_extra));
        } else {
            ioBeznalIcon.setVisibility(View.GONE);
            nal.setText(R.string.owf_cash);
        }

        boolean isBonusTotal = ao.payWithBonuses != null && ao.payWithBonuses > 0;
        // Two layouts are used. The money breakdown appears when bonuses are used or payment is
        // cashless, and the tariff block with the fare short name appears otherwise. Exactly one
        // of iPayCont and moneyContainer is visible after this.
        if (isBonusTotal || ao.nonCash) {
            iPayCont.setVisibility(View.GONE);
            moneyContainer.setVisibility(View.VISIBLE);

            nalValue.setText(MoneyFormatter.formatMoneyWithPrefix(getActivity(), "", costRub));

            if (isBonusTotal) {
                bonusContainer.setVisibility(View.VISIBLE);
                totalContainer.setVisibility(View.VISIBLE);
                BigDecimal total = costRub.add(BigDecimal.valueOf(ao.payWithBonuses));

                bonusValue.setText(MoneyFormatter.formatMoney(getActivity(),
                        MoneyFormatter.normalizeScale(BigDecimal.valueOf(ao.payWithBonuses))));

                totalValue.setText(MoneyFormatter.formatMoney(getActivity(),
                        MoneyFormatter.normalizeScale(total)));
            } else {
                bonusContainer.setVisibility(View.GONE);
                totalContainer.setVisibility(View.GONE);
            }
        } else {
            iPayCont.setVisibility(View.VISIBLE);
            moneyContainer.setVisibility(View.GONE);

            WS_Tariff tariff = ao.tariff;
            // The order may have no tariff, in which case the fare name is hidden just as for an
            // empty name.
            String fareShortName = tariff == null ? null : tariff.shortName;

            if (fareShortName == null || fareShortName.length() == 0) {
                ioFareShortName.setVisibility(View.GONE);
            } else {
                ioFareShortName.setVisibility(View.VISIBLE);
                ioFareShortName.setText(fareShortName);
            }
        }
    }

    /**
     * Sets the cost label, the cashless styling and both buttons. The cost shows a money value
     * only when isCostComplete holds; otherwise it shows the by-way text with a rouble sign. The
     * cancel button reads "back" unless the order is in status 7 or is an offer, where it reads
     * "cancel".
     */
    void updateButtons() {
        ActiveOrder ao = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (ao == null)
            return;

        ioTotalCost.setText(ao.isCostComplete() ?
                        MoneyFormatter.formatMoney(getActivity(), MoneyFormatter.toMoneyDecimal(ao.cost)) : getString(R.string.order_info_by_way_) + "₽"
        );
        ioBeznalHeader.setVisibility(ao.nonCash ? View.VISIBLE : View.GONE);
        ioTarifBeznalIcon.setVisibility(ao.nonCash ? View.VISIBLE : View.GONE);
        ioButtonBuy.setBackgroundResource(ao.nonCash ? R.drawable.button_cashless : R.drawable.bg_io_button_buy);
        ioTotalCost.setTextColor(getColorById(ao.nonCash ? R.color.bg_extra : R.color.text_comment));
        ioPayTitle.setText(ao.nonCash ? R.string.order_pay_cashless : R.string.order_pay_cash);

// button buy:
        if (ao.status == 7) {
            if (ao.isConfirmTimeReached()) {
                ioButtonBuy.setText(R.string.order_info_confirm_button);
                ioButtonBuy.setVisibility(View.VISIBLE);
            } else {
                ioButtonBuy.setVisibility(View.GONE);
            }
        } else {
            if (ao.isOffer()) {
                ioButtonBuy.setText(R.string.order_info_confirm_button);
                ioButtonBuy.setVisibility(View.VISIBLE);
            } else {
                ioButtonBuy.setVisibility(View.VISIBLE);
                if (ao.fromPendingList) {
                    ioButtonBuy.setText(R.string.order_info_reserv_button);
                } else if (ServiceLocator.getDriverStore().hasValidState()) {
                    if (ao.buyPriceDecimal != null) {
                        ioButtonBuy.setText(MoneyFormatter.formatMoneyWithPrefix(getActivity(),
                                getString(R.string.order_info_buy_for) + " ", ao.buyPriceDecimal));
                    } else if (ao.driverCost != null) {
                        ioButtonBuy.setText(MoneyFormatter.formatMoneyWithPrefix(getActivity(),
                                getString(R.string.order_info_buy_for) + " ", MoneyFormatter.toMoneyDecimal(ao.driverCost)));
                    } else ioButtonBuy.setText(R.string.order_info_buy);
                } else {
                    ioButtonBuy.setText(getString(R.string.order_info_begin_shift));
                }
            }
        }

// button cancel:
        ioButtonCancel.setText(((ao.status != 7) && (!ao.isOffer())) ? R.string.button_back : R.string.order_cancel);
        // Cancel is shown for status 7 and offers, and for other orders only when the config
        // allows unbooking.
        ioButtonCancel.setVisibility((ao.status == 7) || (ao.isOffer()) ||
                (ServiceLocator.getDriverStore().config.isUnbookOrderAllowed()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs the countdown in one of three modes, with offer taking priority over radar and radar
     * over status 7. Offer and radar first compute the time remaining, while status 7 computes the
     * time elapsed since the confirm start. A negative value means the offer or radar window is
     * over, or that confirmation has not started yet.
     */
    void updateCountdown() {
        ActiveOrder ao = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (ao == null)
            return;

        if ((ao.status == 7) || (ao.isOffer()) || radar) {
            long msecs = 0;
            if (ao.isOffer()) {
                msecs = ao.offerExpiresAt - ServiceLocator.getDriverStore().config.getServerTimeMillis();
            }
            else if (radar) {
                msecs = 30000 - (System.currentTimeMillis() - radarStartTime);
            } else {
                msecs = ServiceLocator.getDriverStore().config.getServerTimeMillis() - ao.getConfirmStartMillis();
            }

            // Inside this branch msecs is turned into elapsed time. Radar example: created 12 s
            // ago gives 18000 remaining, then 12000 elapsed, p = 0.4, progress 400 and "00:00:18".
            // Offer example: timeout 20000 with 15000 left gives 5000 elapsed and progress 250.
            if (msecs >= 0) {
                ioConfirm.setVisibility(View.VISIBLE);
                ioButtonBuy.setVisibility(View.VISIBLE);
                long confirmTimeout = 0;
                if (ao.isOffer()) {
                    confirmTimeout = ao.offerTimeout;
                }
                else if (radar) {
                    confirmTimeout = 30000;
                }
                else confirmTimeout = ao.getBeginConfirmMillis();
                if (ao.isOffer() || radar) {
                    // turn the remaining time into the elapsed time
                    msecs = confirmTimeout - msecs;
                }
                // p is kept within 0..1 and scaled by 1000 for the progress bar, so an overdue
                // status-7 order shows a full bar and 00:00:00.
                float p = msecs > 0 ? (float) msecs / confirmTimeout : 0.0f;
                if (p > 1.0f)
                    p = 1.0f;
                ioConfirmProgressbar.setProgress((int) (p * 1000));
                long remaining = confirmTimeout - msecs;
                if (remaining < 0) remaining = 0;
                int seconds = (int) (remaining / 1000);
                int minutes = seconds / 60;
                int hours = minutes / 60;
                seconds %= 60;
                minutes %= 60;
                hours %= 100;
                // Formats as two-digit hh:mm:ss with hours wrapped at 100. For example, 3725000 ms
                // remaining gives 3725 s and "01:02:05".
                String s = "" + hours / 10 + hours % 10 + ":" + minutes / 10 + minutes % 10 + ":" + seconds / 10 + seconds % 10;
                ioConfirmTime.setText(s);
                // Offer sounds are tied to notifyStage, which never resets, so each fragment
                // instance plays sound 2 on its first visible tick and sound 3 once at least 10 s
                // have elapsed.
                if (ao.isOffer()) {
                    if (notifyStage == 0) {
                        ServiceLocator.getSoundPlayer().playSound(2, false);
                        notifyStage = 1;
                    } else if ((notifyStage == 1) && (msecs >= 10 * 1000)) {
                        ServiceLocator.getSoundPlayer().playSound(3, false);
                        notifyStage = 2;
                    }
                }
            } else {
                // When time has run out, an expired offer clears the selection and re-runs
                // updateOrder, which routes on the order's new state. An expired radar window
                // removes this fragment. A status-7 order whose confirm start is still ahead is
                // only hidden.
                ioConfirm.setVisibility(View.GONE);
                ioButtonBuy.setVisibility(View.GONE);
                if (ao.isOffer()) {
                    ServiceLocator.getDriverStore().orderManager.clearSelected();
                    updateOrder();
                } else if (radar) {
                    ActivityWork aw = getWorkActivity();
                    if (aw != null) aw.removeFragment(this);
                }
            }
        } else {
            // None of the three countdown modes apply, so the confirm row stays hidden.
            ioConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * Lists each option in the second list and subtracts its value from the cost. Any positive
     * remainder is shown as a single "path" row with id -1. Example: cost 700 with options 100 and
     * 50 gives a path row of 550. An incomplete cost starts the balance at 0, so the path row is
     * hidden.
     */
    void updateCostModifiers() {
        ActiveOrder ao = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (ao == null)
            return;

        Log.d("orderCostModifier", "test=" + ao.hasModifier());

        orderCostModifier.setVisibility(ao.hasModifier() ? View.VISIBLE : View.GONE);
        ioOrderCostModifier.setVisibility(ao.hasModifier() ? View.VISIBLE : View.GONE);

        float balanceRub = ao.isCostComplete() ? ao.cost : 0;

        ioSecondCashList.removeAllViews();
        if (ao.options != null && ao.options.size() != 0) {
            ioSecondCashListHeader.setVisibility(View.VISIBLE);
            for (OrderOption oo : ao.options) {
                ioSecondCashList.addView(new HOrderOption(ioSecondCashList, oo, false, null).view);
                balanceRub -= oo.value;
            }
        } else {
            ioSecondCashListHeader.setVisibility(View.GONE);
        }

        ioMainCashList.removeAllViews();
        if (balanceRub > 0) {
            ioMainCashListHeader.setVisibility(View.VISIBLE);
            OrderOption oo = new OrderOption(-1, getString(R.string.order_info_path), balanceRub);
            ioMainCashList.addView(new HOrderOption(ioMainCashList, oo,  ao.nonCash, null).view);
        } else {
            ioMainCashListHeader.setVisibility(View.GONE);
        }
    }

    /**
     * onResume always creates the timer before this runs, so cancel is not called on null in the
     * normal pause and resume pairing.
     */
    @Override
    public void onPause() {
        super.onPause();  // Always call the superclass method first

        timer.cancel();
        timer = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new Timer is needed on each resume because a cancelled java.util.Timer cannot schedule
        // again. The task first runs after one second, at a fixed one-second rate, on the Timer's
        // own thread.
        timer = new Timer();
            timer.scheduleAtFixedRate(new OrderInfoUpdateTimerTask(this), 1000, 1000);

        // Called directly so the countdown is drawn at once instead of after the first one-second
        // delay.
        updateCountdown();
    }

    /**
     * Any status result, for example after a take or decline request, redraws or reroutes through
     * updateOrder.
     */
    @Subscribe
    public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult event) {
        updateOrder();
    }

    /**
     * A non-pending order without a valid driver state goes home instead of sending anything.
     * Otherwise progress is shown and exactly one request is sent: accept by offerId for offers,
     * try-apply for pending-list orders, or try-take. In release-ordering mode, try-take also sets
     * autoTake so the next update jumps to the taximeter.
     */
    @OnClick(R.id.io_button_buy)
    public void onBuyClicked() {
        ActiveOrder ao = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (ao == null)
            return;

        if (!ao.fromPendingList && !ServiceLocator.getDriverStore().hasValidState()) {
            getWorkActivity().showHome(true);
        } else {
            getWorkActivity().showProgress();
            if (ao.isOffer()) {
                WSOrderOfferAccept.request(ao.offerId);
                Log.d("io_button_buy", "isOfferOrder");
            } else if (ao.fromPendingList) {
                WSOrderTryApply.request(orderId);
                Log.d("io_button_buy", "preorder");
            } else {
                if (App.settings.isReleaseOrdering()) autoTake = true;
                WSOrderTryTake.request(orderId);
            }
        }
    }

    /**
     * An offer is declined at once by offerId. A status-7 order only opens the confirmation panel,
     * so declining it takes a second tap on order_cancel_ok. In release-ordering mode the extra
     * fragment is removed, and otherwise the press acts as back.
     */
    @OnClick(R.id.io_button_cancel)
    public void onCancelClicked() {
        ActiveOrder ao = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (ao == null)
            return;

        if (ao.isOffer()) {   // is offer order
            getWorkActivity().showProgress();
            WSOrderOfferDecline.request(ao.offerId);
        } else if (ao.status == 7) {
            ioCancelPanel.setVisibility(View.VISIBLE);
        } else if (App.settings.isReleaseOrdering()) {
            Log.d("sstat", "st=00000000000");
            removeExtraFragment();
        } else {
            notifyBackPressed();
        }
    }

    @OnClick(R.id.order_cancel_back)
    public void onOrderCancelBackClicked() {
        ioCancelPanel.setVisibility(View.GONE);
    }

    /**
     * declined is set before the request, so the updateOrder triggered by the status result
     * already sees it and opens tab 3.
     */
    @OnClick(R.id.order_cancel_ok)
    public void onOrderCancelOkClicked() {
        getWorkActivity().showProgress();
        declined = true;
        WSOrderDecline.request(orderId);
    }

    /**
     * For an offer, returns true with no other effect. If the decline panel is open, it hides the
     * panel and returns true. Otherwise the base class decides.
     */
    @Override
    public boolean isBackEnabled() {
        ActiveOrder ao = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        if (ao != null && ao.isOffer())
            return true;
        else if (ioCancelPanel.getVisibility() == View.VISIBLE) {
            ioCancelPanel.setVisibility(View.GONE);
            return true;
        } else
            return super.isBackEnabled();
    }

    @Subscribe
    public void onBusUpdateOrder(BusUpdateOrders event) {
        // Events carry a set of changed ids; updates for other orders are ignored.
        if (event.ids.contains(orderId))
            updateOrder();
    }

    /**
     * Removes whatever fragment sits in the extra container, which need not be this one, and goes
     * back when the container is empty. The cast requires that fragment to be a BaseFragment.
     * commitAllowingStateLoss lets the removal go through even after the activity has saved its
     * state.
     */
    private void removeExtraFragment() {
        ActivityWork aw = getWorkActivity();
        FragmentManager fm = aw.getSupportFragmentManager();
        BaseFragment fragment = (BaseFragment) fm.findFragmentById(R.id.work_extra_fragment_container);
        if (fragment == null) {
            notifyBackPressed();
            return;
        }

        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(fragment);
        if (ft.commitAllowingStateLoss() == 0) {
            notifyBackPressed();
        }
    }

    @Subscribe
    public void onBusOrderRemoved(BusOrderRemoved event) {
        // The order shown here was removed, so the screen goes back instead of waiting for the
        // next lookup to find nothing.
        if (event.orderId == orderId) {
            notifyBackPressed();
        }
    }
}
