/*
 * Supplies the pages of an order ViewPager from three page objects, all built in the constructor
 * for one order id. getItem hands them out by index, and getCount exposes either the first two or
 * all three. removeAllFragments removes them from the FragmentManager in a single transaction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

public class OrderPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Index 0 is FTaximeterTotal, 1 is FTaximeterOrderDetalies, and 2 is FTaximeterOther.
     */
    Fragment[] fragments;
    private final boolean twoPages;

    public OrderPagerAdapter(FragmentManager fm, long orderId, boolean twoPages) {
        super(fm);
        this.fragmentManager = fm;
        this.twoPages = twoPages;
        fragments = new Fragment[] {
                FTaximeterTotal.newInstance(orderId),
                FTaximetrOrderDetalies.newInstance(orderId),
                FTaximeterOther.newInstance(orderId)
        };
    }

    public void removeAllFragments() {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.remove(fragment);
        }
        // Commits even if the host state is already saved, but then the removal can be lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        // With twoPages true, the third page is built but never reachable, because position 2 is
        // never requested.
        return (twoPages)? 2: 3;
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        // Every page title is empty.
        return "";
    }
}
