/*
 * Pager adapter that builds a money list fragment for each page, cycling its argument through 1, 7
 * and 30 by page position, with blank titles.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MoneyPagerAdapter extends FragmentPagerAdapter {
    final FMoney money;

    public MoneyPagerAdapter(FMoney money, FragmentManager fm) {
        super(fm);
        this.money = money;
    }

    public Fragment getItem(int position) {
        // Example: position 4 gives 4 % 3 == 1, so newInstance(7) is returned. Position 5 falls
        // through to 30.
        if (position % 3 == 0) {
            return FMoneyList.newInstance(1);
        }
        if (position % 3 == 1) {
            return FMoneyList.newInstance(7);
        }
        return FMoneyList.newInstance(30);
    }

    // Large count so the three periods can be paged through endlessly
    public int getCount() {
        return 1000000;
    }

    public CharSequence getPageTitle(int position) {
        return "";
    }
}
