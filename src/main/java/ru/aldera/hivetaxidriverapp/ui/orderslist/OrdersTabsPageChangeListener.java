package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.support.v4.view.eg;

/**
 * Only b(int) reacts, telling the tabs fragment a page was selected; the other callbacks do
 * nothing.
 */
class OrdersTabsPageChangeListener implements eg
{
    final FOrdersTabs tabs;
    OrdersTabsPageChangeListener(FOrdersTabs tabs)
    {
        this.tabs = tabs;
    }
    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels)
    {
    }
    @Override
    public void b(int position)
    {
        tabs.onTabPageSelected();
    }
    @Override
    public void a(int i)
    {
    }
}
