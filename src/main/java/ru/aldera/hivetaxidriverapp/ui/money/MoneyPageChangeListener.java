/*
 * Refreshes the money fragment's tab indicators whenever a new pager page is selected. Scroll
 * progress and scroll-state changes are ignored.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.support.v4.view.ViewPager;

class MoneyPageChangeListener implements ViewPager.OnPageChangeListener {
    final FMoney money;

    MoneyPageChangeListener(FMoney money) {
        this.money = money;
    }

    public void onPageSelected(int position) {
        this.money.updateTabIndicators();
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
