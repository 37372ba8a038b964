/*
 * Click handler that forwards every click to the tabs fragment's tab-3 handler, ignoring which
 * view was clicked.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;

final class OrdersTab3ClickListener implements View.OnClickListener
{
    final FOrdersTabs tabs;
    OrdersTab3ClickListener(FOrdersTabs tabs)
    {
        this.tabs = tabs;
    }
    @Override
    public void onClick(View v)
    {
        tabs.onTab3Clicked();
    }
}
