/*
 * Click handler that forwards every click to the tabs fragment's tab-2 handler, ignoring which
 * view was clicked.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;

final class OrdersTab2ClickListener implements View.OnClickListener
{
    final FOrdersTabs tabs;
    OrdersTab2ClickListener(FOrdersTabs tabs)
    {
        this.tabs = tabs;
    }
    @Override
    public void onClick(View v)
    {
        tabs.onTab2Clicked();
    }
}
