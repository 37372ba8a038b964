/*
 * Click handler that asks the tabs fragment's work activity to show stand selection, whichever
 * view was clicked.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;

class OrdersTabsActivityClickListener implements View.OnClickListener
{
    final FOrdersTabs tabs;
    OrdersTabsActivityClickListener(FOrdersTabs tabs)
    {
        this.tabs = tabs;
    }
    @Override
    public void onClick(View v)
    {
        tabs.getWorkActivity().showStandSelect();
    }
}
