/*
 * Drives three order tabs over a ViewPager, plus a radar header and a stand block in the toolbar.
 * onActivityCreated sets the adapter, jumps to the page given by the orderType argument and draws
 * the tabs once. updateTabs takes the page index modulo 3 as the active tab, restyles indicators,
 * labels and icons, and shows the radar panel only for index 0. Tab counters are reread on resume
 * and on list-change bus events; the stand block is redrawn at creation and on discharging or
 * stand-position events.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersDischargingChanged;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusStandsPositionChanged;
import ru.aldera.hivetaxidriverapp.order.RadarSettingsStore;
import ru.aldera.hivetaxidriverapp.order.RadarState;
import ru.aldera.hivetaxidriverapp.ui.BaseViewFragment;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.utils.ConfigValues;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.onlinetaxicity.driver.R;

/**
 * Экран вкладок заказов
 */
public class FOrdersTabs extends BaseViewFragment {

    /**
     * Both arrays are indexed by tab position 0..2, the same value that updateTabs computes as
     * cPos.
     */
    @InjectViews({R.id.order_tabs_indicator1, R.id.order_tabs_indicator2, R.id.order_tabs_indicator3}) View[] tabIndictors;
    @InjectViews({R.id.order_tabs_name1, R.id.order_tabs_name2, R.id.order_tabs_name3}) TextView[] tabNames;
    @InjectView(R.id.orders_tabs_viewpager) ViewPager mViewPager;
    @InjectView(R.id.order_tabs_toolbar) ToolbarV1 vToolbar;
    @InjectView(R.id.radar_switcher) DefSwitch switcher;
    @InjectView(R.id.radar_header) LinearLayout radarHeader;
    @InjectView(R.id.radar_text_statys_info) TextView radarTextStatysInfo;
    @InjectView(R.id.radar_cost_statys_info) TextView radarCostStatysInfo;
    @InjectView(R.id.radar_km_info) TextView radarKmInfo;
    @InjectView(R.id.radar_km) TextView radarKm;
    @InjectView(R.id.radar_currency_string) TextView radarCurrencyString;
    @InjectView(R.id.radar_prefix_info) View radarPrefixInfo;

    RadarSettingsStore radarSource;
    TabsPagerAdapter pagerAdapter;

    /**
     * activeTab is stored as orderType and becomes page 500000 + activeTab; since 500000 % 3 is 2,
     * activeTab 1, 2 and 3 map to tab indexes 0, 1 and 2.
     */
    public static BaseViewFragment newInstance(int activeTab) {
        return new FOrdersTabs().withInt("orderType", activeTab)
                .withViewId(R.layout.f_orders_tabbed);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //toolbar
        setToolbar(vToolbar, false, getString(R.string.menu_orders));

        //pager
        pagerAdapter = new TabsPagerAdapter(this, getChildFragmentManager());
        // setCurrentItem has no effect on a ViewPager without an adapter, so the adapter is set
        // first.
        mViewPager.setAdapter(pagerAdapter);
        // A missing orderType falls back to 1, giving page 500001, whose index 500001 % 3 = 0 is
        // the radar tab.
        mViewPager.setCurrentItem(500000 + getArguments().getInt("orderType", 1), false);
        // Registered after the initial setCurrentItem, so that jump reaches no listener and the
        // updateTabs call below draws the initial state.
        mViewPager.addOnPageChangeListener(new OrdersTabsPageChangeListener(this));
        updateTabs();

        updateStandPlacement();
        vToolbar.vStandPlacement.setOnClickListener(new OrdersTabsActivityClickListener(this));
    }

    /**
     * Rebuilds the radar header from the stored radar state. All optional parts start hidden; the
     * chosen target's muted flag reveals the money-formatted count with prefix and currency, its
     * vibrate flag reveals ratio with the km label, and the header text and color follow the
     * switch.
     */
    public void updateRadarPanel(){
        radarHeader.setVisibility(View.VISIBLE);
        radarSource = ServiceLocator.getDriverStore().settings;
        RadarState radarState = radarSource.loadSettings();
        radarCurrencyString.setVisibility(View.GONE);
        radarCostStatysInfo.setVisibility(View.GONE);
        radarKmInfo.setVisibility(View.GONE);
        radarKm.setVisibility(View.GONE);
        radarPrefixInfo.setVisibility(View.GONE);
        ConfigValues item = pickRadarItem(radarState);
        // Resolved once, then used below for the off state and handed to RadarItemClickListener.
        int onColor = getColorById(App.settings.selectByTheme(R.color.bg_disabled_day, R.color.bg_disabled_night));
        if (item.muted) {
            radarCostStatysInfo.setVisibility(View.VISIBLE);
            radarPrefixInfo.setVisibility(View.VISIBLE);
            String radarPrefixInfoText = "";
            radarPrefixInfoText = radarPrefixInfoText + MoneyFormatter.toMoneyDecimal((float) item.count);
            radarCurrencyString.setVisibility(View.VISIBLE);
            radarCostStatysInfo.setText(radarPrefixInfoText);
        }
        if (item.vibrate){
            radarKmInfo.setText(String.valueOf(item.ratio));
            radarKm.setVisibility(View.VISIBLE);
            radarKmInfo.setVisibility(View.VISIBLE);
        }
        switcher.setEnabled(true);
        switcher.setOn(radarState.radarEnabled);
        if( !switcher.isOn ){
            radarTextStatysInfo.setText(R.string.radar_of);
            radarHeader.setBackgroundColor(onColor);
        }  else {
            radarTextStatysInfo.setText(R.string.radar_on);
            radarHeader.setBackgroundColor(getColorById(App.settings.selectByTheme(R.color.bg_blue, R.color.bg_radar_night)));
        }
        // A new listener replaces the previous one on each call and carries this call's
        // radarState.
        switcher.setOnClickListener(new RadarItemClickListener(this, radarState, onColor));
    }

    /**
     * Returns the last target with locked set, because the loop scans the whole list without
     * stopping. With none locked it takes the first target and sets its flag, changing the
     * RadarState in place; an empty targets list makes get(0) throw.
     */
    private ConfigValues pickRadarItem(RadarState radarState) {
        ConfigValues item = null;
        ArrayList<ConfigValues> targets = radarState.targets;
        for (ConfigValues target : targets) {
            if (target.locked) {
                item = target;
            }
        }
        if (item == null) {
            item = targets.get(0);
            item.locked = true;
        }
        return item;
    }

    @OnClick(R.id.radar_settings)
    public void onShowSettingsRadar() {
        getWorkActivity().showRadar();
    }

    /**
     * cPos is the page index modulo 3; for example page 500002 gives 1, so the radar header is
     * hidden and only the second indicator and label are highlighted.
     */
    void updateTabs() {
        int cPos = mViewPager.getCurrentItem() % 3;
        // radar
        if (cPos == 0) {
            updateRadarPanel();
        } else {
            hideRadarHeader();
        }
        // INVISIBLE rather than GONE keeps each indicator's space, so the tab row does not shift.
        tabIndictors[0].setVisibility(cPos == 0 ? View.VISIBLE : View.INVISIBLE);
        tabIndictors[1].setVisibility(cPos == 1 ? View.VISIBLE : View.INVISIBLE);
        tabIndictors[2].setVisibility(cPos == 2 ? View.VISIBLE : View.INVISIBLE);
        final int color1 = App.settings.selectByTheme(R.color.text_secondary, R.color.night_text_secondary);
        final int color2 = App.settings.selectByTheme(R.color.text_main, R.color.night_text_main);
        tabNames[0].setTextColor (getColorById(cPos == 0 ? color2 : color1));
        tabNames[1].setTextColor (getColorById(cPos == 1 ? color2 : color1));
        tabNames[2].setTextColor (getColorById(cPos == 2 ? color2 : color1));
        tabNames[0].setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), (cPos == 0) ? R.drawable.orders_bar_current_selected : R.drawable.orders_bar_current_normal), null, null, null);
        tabNames[1].setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), (cPos == 1) ? R.drawable.orders_bar_preorder_selected : R.drawable.orders_bar_preorder_normal), null, null, null);
        tabNames[2].setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(), cPos == 2 ? R.drawable.orders_bar_my_selected : R.drawable.orders_bar_my_normal), null, null, null);
    }

    private void hideRadarHeader(){
        radarHeader.setVisibility(View.GONE);
    }


    /**
     * Page numbers share the base used by newInstance: 500001 % 3 = 0, 500002 % 3 = 1, 500003 % 3
     * = 2.
     */
    @OnClick(R.id.order_tabs_1)
    public void onTab1Clicked() {
        mViewPager.setCurrentItem(500001, false);
    }

    @OnClick(R.id.order_tabs_2)
    public void onTab2Clicked() {
        mViewPager.setCurrentItem(500002, false);
    }

    @OnClick(R.id.order_tabs_3)
    public void onTab3Clicked() {
        mViewPager.setCurrentItem(500003, false);
    }

    // =========================================================== Update Counters
    void updateTabCounters() {
        // Counts for groups 0, 1 and 2 go to labels 0, 1 and 2; string concatenation turns each
        // count into text for setText.
        tabNames[0].setText("" + ServiceLocator.getDriverStore().orderManager.countByGroup(0));
        tabNames[1].setText("" + ServiceLocator.getDriverStore().orderManager.countByGroup(1));
        tabNames[2].setText("" + ServiceLocator.getDriverStore().orderManager.countByGroup(2));
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTabCounters();
    }

    @Subscribe
    public void onBusOrdersListChanged(BusOrdersListChanged busOrdersListChanged) {
        updateTabCounters();
    }

    /**
     * Otto dispatches by parameter type, so this overload shares its name with the one above yet
     * receives BusOrdersDischargingChanged and refreshes the stand block rather than the counters.
     */
    @Subscribe
    public void onBusOrdersListChanged(BusOrdersDischargingChanged busOrdersDischargingChanged) {
        updateStandPlacement();
    }

    @Subscribe
    public void onBusStandsPositionChanged(BusStandsPositionChanged busStandsPositionChanged) {
        updateStandPlacement();
    }

    // ======================================================= Update Stand Placement
    void updateStandPlacement() {
        if (!isStandPlacementVisible()) {
            vToolbar.vStandPlacement.setVisibility(View.GONE);
            vToolbar.workHeader.setVisibility(View.VISIBLE);
        } else {
            vToolbar.vStandPlacement.setVisibility(View.VISIBLE);
            vToolbar.workHeader.setVisibility(View.GONE);
            // заполнение значениями
            vToolbar.vStandName.setText(ServiceLocator.getDriverStore().standPosition.name);
            vToolbar.vStandQueue.setText("" + ServiceLocator.getDriverStore().standPosition.position);
            // Queue position and size go to two views; for example 3 and 10 show as "3" and " |
            // 10".
            vToolbar.vStandTotal.setText(" | " + ServiceLocator.getDriverStore().standPosition.queueSize);
            // A standPosition id of -1 hides the balloon, while name, queue position and queue
            // size are still filled in.
            vToolbar.vStandBaloon.setVisibility(ServiceLocator.getDriverStore().standPosition.id != -1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True only when stateCode is 1 and either no unfinished order exists or the settings allow
     * stands with orders; for example, stateCode 1 with an unfinished order and that setting off
     * gives false.
     */
    boolean isStandPlacementVisible() {
        return (ServiceLocator.getDriverStore().stateCode == 1)
                && (!ServiceLocator.getDriverStore().orderManager.hasNonFinishedOrder()
                    || (App.settings.isStandWithOrdersAllowed()));
    }
}
