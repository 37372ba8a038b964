/*
 * Pager adapter that cycles through three order lists. It builds a new OrdersListFragment for list
 * 1, 2 or 3 from the page index modulo 3. Every page title is empty.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabsPagerAdapter extends FragmentPagerAdapter
{
    final FOrdersTabs tabs;
    public TabsPagerAdapter (FOrdersTabs tabs, FragmentManager fm)
    {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int index)
    {
        // Example: index 4 gives 4 % 3 = 1, so list 2; index 999999 gives 0, so list 1.
        return (index%3)==0? OrdersListFragment.newInstance(1):((index%3==1)? OrdersListFragment.newInstance(2):OrdersListFragment.newInstance(3));
    }

    // Large page count so the three lists can be paged through endlessly
    @Override
    public int getCount()
    {
        return 1000000;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return "";
    }
}
