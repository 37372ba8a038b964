/*
 * Final step of an active order: a pager of two repeating tabs plus an action button that
 * completes the order. newInstance copies tariff, check and payment fields from the stored
 * ActiveOrder onto the ride, then packs it, with an optional continuation ride, into the
 * arguments. onCreate rebuilds both rides and sets cost, which survives recreation through
 * onSaveInstanceState. After injection, onActivityCreated wires the pager and tab headers, and
 * updateActionButton enables the button only for a cost the configured cost mode allows.
 * Submitting either opens the bonus confirmation or sends the completion request, and a removal
 * event for this order closes the fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.aldera.lib.tariff.TaximeterFsmState;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.network.WSOrderComplete;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.TaximeterCostMode;
import ru.aldera.hivetaxidriverapp.tariff.Ride;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.BaseViewFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.onlinetaxicity.driver.R;

public class FOrderWorkFinish extends BaseViewFragment {

    long orderId;
    Ride ride;
    Ride rideCont;
    /**
     * Starts at the fare. It is checked against the ride totals in updateActionButton and sent as
     * a difference from the fare in completeOrder.
     */
    public BigDecimal cost;

    /**
     * The given ride object is changed in place before it is serialized, so the caller's instance
     * also carries the copied order fields.
     */
    public static BaseFragment newInstance(long orderId, Ride ride, Ride rideCont) {
        ActiveOrder activeOrder = ServiceLocator.getDriverStore().orderManager.findById(orderId);
        ride.tariffDto = activeOrder.tariffDto;
        ride.tariff = activeOrder.tariff;
        ride.costOverride = activeOrder.costCorrection;
        ride.check = activeOrder.tariffCheck;
        ride.finalCost = activeOrder.payWithBonuses;
        ride.closed = activeOrder.nonCash;

        FOrderWorkFinish fragment = new FOrderWorkFinish();
        //writing arguments
        fragment.withLong("id", orderId);
        fragment.withString("ride", ride.toJson3());
        // The taximeter state travels under its own Serializable key next to the JSON, and
        // onCreate puts it back onto the parsed ride.
        fragment.withSerializable("rideMoney", ride.fsmState);
        // withString and withSerializable skip a null value, so without a continuation ride no
        // "rideCont" key is written.
        fragment.withString("rideCont", (rideCont != null) ? rideCont.toJson3() : null);
        fragment.withSerializable("rideContMoney", (rideCont != null) ? rideCont.fsmState : null);

        fragment.withViewId(R.layout.f_order_work_finish_tabs);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //reading arguments
        orderId = getArguments().getLong("id");
        ride = Ride.fromJson3(getArguments().getString("ride"));
        // Restores the taximeter state onto the ride that was rebuilt from JSON.
        ride.fsmState = (TaximeterFsmState) getArguments().getSerializable("rideMoney");
        // The key is present only when newInstance was given a continuation ride.
        if (getArguments().containsKey("rideCont")) {
            rideCont = Ride.fromJson3(getArguments().getString("rideCont"));
            rideCont.fsmState = (TaximeterFsmState) getArguments().getSerializable("rideContMoney");
        }
        // A fresh fragment starts from the fare; a recreated one keeps the cost saved in
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            cost = ride.getFare();
        } else {
            cost = (BigDecimal) savedInstanceState.getSerializable("cost");
        }

    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cost", cost);
    }

    OrderWorkFinishPagerAdapter tabsAdapter;
    /**
     * The order matches the tab index from updateTabs, so element 0 belongs to the first tab.
     */
    @InjectViews({R.id.owf_tabs_indicator1, R.id.owf_tabs_indicator2})
    View[] tabIndicators;
    @InjectViews({R.id.owf_tabs_name1, R.id.owf_tabs_name2})
    TextView[] tabNames;

    @InjectView(R.id.owf_toolbar) ToolbarV1 toolbar;
    @InjectView(R.id.owf_tabs_viewpager) ViewPager owfTabsViewpager;
    @InjectView(R.id.owf_action_button) TextView owfActionButton;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getView().setDrawingCacheEnabled(true);
        // The map stays hidden while this screen is up; onDestroyView decides whether to show it
        // again.
        getWorkActivity().hideMapLayer();
        setToolbar(toolbar, true, getString(R.string.owf_header));

        tabsAdapter = new OrderWorkFinishPagerAdapter(this, getChildFragmentManager());
        owfTabsViewpager.setAdapter(tabsAdapter);
        owfTabsViewpager.setCurrentItem(0);
        owfTabsViewpager.addOnPageChangeListener(new OrderWorkFinishPageListener(this));
        // 500000 is even, so the position modulo 2 selects tab index 0, and no animation plays.
        owfTabsViewpager.setCurrentItem(500000, false);
        // Called directly so the headers match the starting position right away.
        updateTabs();

        updateActionButton();
    }

    /**
     * Example in ONLY_LESS mode with total cost 300 and fare 350: a cost of 320 enables the
     * button, while 290 or 360 disables it.
     */
    public void updateActionButton() {

        boolean enabled = true;
        TaximeterCostMode mode = ServiceLocator.getDriverStore().config.getChangeOrderCostMode();

        // A finished ride, or mode NO, leaves the button enabled whatever the cost.
        if(!ride.finished && !mode.equals(TaximeterCostMode.NO)) {
            BigDecimal until = ride.getTotalCost();
            BigDecimal end = ride.getFare();
            // YES needs cost of at least the total cost. ONLY_LESS needs it between the total cost
            // and the fare. Any other mode needs cost of at least the fare.
            if (mode.equals(TaximeterCostMode.YES)) {if (cost.compareTo(until) < 0 ) enabled = false;}
            else {if (mode.equals(TaximeterCostMode.ONLY_LESS)) {if ((cost.compareTo(until) < 0) || (cost.compareTo(end) > 0 )) enabled = false;} else {if (cost.compareTo(end) < 0) enabled = false;}}
        }
        owfActionButton.setEnabled(enabled);
        // A disabled button keeps white text at half alpha.
        owfActionButton.setTextColor((enabled ? 0xFFFFFFFF : 0x80FFFFFF));
    }

    void updateTabs() {
        // the pager repeats the two tabs, so the tab is the position modulo 2
        int index = owfTabsViewpager.getCurrentItem() % 2;
        tabIndicators[0].setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        tabIndicators[1].setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);

        // Each pair picks a day or night color id for the current theme, and getColorById resolves
        // it.
        int tabColorPassive = App.settings.selectByTheme(R.color.text_secondary, R.color.night_text_secondary);
        int tabColorActive = App.settings.selectByTheme(R.color.text_main, R.color.night_text_main);
        tabNames[0].setTextColor(getColorById(index == 0 ? tabColorActive : tabColorPassive));
        tabNames[1].setTextColor(getColorById(index == 1 ? tabColorActive : tabColorPassive));
    }

    @Override
    public boolean isBackEnabled() {
        // Back from this screen returns to the order's own screen, and true is reported.
        getWorkActivity().showOrder(orderId);
        return true;
    }

    @OnClick(R.id.owf_tabs_1)
    public void onTab1Clicked() {
        // 500000 and 500001 are neighbouring positions whose indices modulo 2 are 0 and 1, so each
        // header jumps to its own tab.
        owfTabsViewpager.setCurrentItem(500000, false);
    }

    @OnClick(R.id.owf_tabs_2)
    public void onTab2Clicked() {
        owfTabsViewpager.setCurrentItem(500001, false);
    }

    @OnClick(R.id.owf_action_button)
    public void onCheckActionButtonClicked() {
        // finalCost, seeded from payWithBonuses in newInstance, decides whether the bonus
        // confirmation comes first.
        if(ride.finalCost != null) {
            getWorkActivity().showConfirmBonus(ride.finalCost, ride.getFare());
        }
        else
            completeOrder();
    }

    // sends the difference between the entered cost and the fare, or null when they match
    public void completeOrder() {
        getWorkActivity().showProgress();
        // Example: cost 400 with fare 350 gives 50; cost 350 gives zero, which is sent as null.
        BigDecimal amountDue = cost.subtract(ride.getFare());
        amountDue = MoneyFormatter.normalizeScale(amountDue);
        // The progress shown above stays up until another part of the app reacts; this method only
        // sends the request.
        WSOrderComplete.request(orderId, ride, rideCont, (amountDue.compareTo(BigDecimal.ZERO) == 0) ? null : amountDue);
    }

    @Subscribe
    public void onBusOrderRemoved(BusOrderRemoved data) {
        // Removal events for other orders are ignored.
        if (data.orderId == orderId) {
            getWorkActivity().removeFragment(this);
        }
    }
    /**
     * The bonus payment overwrites finalCost, the same field onCheckActionButtonClicked checks to
     * decide on the payment dialog.
     */
    public void setBonusPayment(float bonus) {
        ride.finalCost = bonus;
    }
    @Override
    public void onDestroyView() {
        // The map is shown again only in landscape when no info fragment is present, and hidden
        // otherwise.
        if (getWorkActivity().isLandscape() && !getWorkActivity().hasInfoFragment())
            getWorkActivity().showMapLayer();
        else
            getWorkActivity().hideMapLayer();
        super.onDestroyView();
    }
}
