/*
 * Money screen fragment built around a ViewPager of three tabs that can also be picked from a tab
 * strip. The pager starts at item 600000 and each item is mapped back to a tab by taking it modulo
 * 3, so items 600000, 600001 and 600002 are the first, second and third tab. updateTabIndicators
 * repaints the strip from the current item and needs the injected views in place.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.network.WSAccountGetBalance;
import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.onlinetaxicity.driver.R;

public class FMoney extends BaseFragment {
    MoneyPagerAdapter pagerAdapter;
    @InjectView(R.id.stat_tabs_viewpager) ViewPager statTabsViewpager;
    @InjectView(R.id.money_toolbar) ToolbarV1 toolbar;
    @InjectViews({R.id.stat_tabs_indicator1, R.id.stat_tabs_indicator2, R.id.stat_tabs_indicator3})
    View[] indicators;
    @InjectViews({R.id.stat_tabs_name1, R.id.stat_tabs_name2, R.id.stat_tabs_name3})
    TextView[] tabNames;

    public FMoney() {}

    public static FMoney newInstance() {
        FMoney fragment = new FMoney();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.f_money, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Asks for the balance here and for the payment credentials below as soon as the screen is
        // created; their results are not handled in this class.
        WSAccountGetBalance.request();

        setToolbar(toolbar, false, getString(R.string.money_header));

        WSPaymentGetCredentials.request();

        pagerAdapter = new MoneyPagerAdapter(this, getChildFragmentManager());
        statTabsViewpager.setCurrentItem(0);
        statTabsViewpager.setAdapter(pagerAdapter);
        // start far from zero so the pager can be swiped in both directions
        statTabsViewpager.setCurrentItem(600000, false);
        // Added after the jump to 600000, so the jump itself is not reported to it;
        // updateTabIndicators is therefore called directly for the initial state.
        statTabsViewpager.addOnPageChangeListener(new MoneyPageChangeListener(this));
        updateTabIndicators();
    }

    void updateTabIndicators() {
        int current = statTabsViewpager.getCurrentItem() % 3;

        // Hidden indicators use INVISIBLE rather than GONE, so they keep their space and the strip
        // does not shift.
        indicators[0].setVisibility(current == 0 ? View.VISIBLE : View.INVISIBLE);
        indicators[1].setVisibility(current == 1 ? View.VISIBLE : View.INVISIBLE);
        indicators[2].setVisibility(current == 2 ? View.VISIBLE : View.INVISIBLE);

        // WHITE and GREY hold theme-dependent color resource ids, not colors; getColorById turns
        // them into the colors applied below.
        final int WHITE = App.settings.selectByTheme(R.color.text_main, R.color.night_text_main);
        final int GREY = App.settings.selectByTheme(R.color.text_secondary, R.color.night_text_secondary);
        int mainColor = getColorById( WHITE );
        int secondaryColor = getColorById( GREY );

        this.tabNames[0].setTextColor(current == 0 ? mainColor : secondaryColor);
        this.tabNames[1].setTextColor(current == 1 ? mainColor : secondaryColor);
        this.tabNames[2].setTextColor(current == 2 ? mainColor : secondaryColor);
    }

    @OnClick(R.id.stat_tabs_1)
    public void onTab1Clicked() {
        // Each tab jumps back into the block starting at 600000 without animation, whatever item
        // the pager was on: tapping tab 2 from item 600007 lands on 600001.
        statTabsViewpager.setCurrentItem(600000, false);
    }

    @OnClick(R.id.stat_tabs_2)
    public void onTab2Clicked() {
        statTabsViewpager.setCurrentItem(600001, false);
    }

    @OnClick(R.id.stat_tabs_3)
    public void onTab3Clicked() {
        statTabsViewpager.setCurrentItem(600002, false);
    }

    @Override
    public void onDestroyView() {
        // The injected views are released only after the base class has torn down its view.
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
