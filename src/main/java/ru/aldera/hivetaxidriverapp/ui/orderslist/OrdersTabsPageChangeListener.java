package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.support.v4.view.ViewPager;

/**
 * Only onPageSelected(int) reacts, telling the tabs fragment a page was selected; the other callbacks do
 * nothing.
 */
class OrdersTabsPageChangeListener implements ViewPager.OnPageChangeListener
{
    final FOrdersTabs tabs;
    OrdersTabsPageChangeListener(FOrdersTabs tabs)
    {
        this.tabs = tabs;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }
    @Override
    public void onPageSelected(int position)
    {
        tabs.updateTabs();
    }
    @Override
    public void onPageScrollStateChanged(int i)
    {
    }
}
