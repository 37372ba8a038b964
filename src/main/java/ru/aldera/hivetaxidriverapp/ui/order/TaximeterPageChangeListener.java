package ru.aldera.hivetaxidriverapp.ui.order;

import android.support.v4.view.ViewPager.OnPageChangeListener;

/**
 * Only onPageSelected reacts, calling updateViewsForPage and ignoring its argument. The other two callbacks are
 * empty.
 */
class TaximeterPageChangeListener implements OnPageChangeListener {
    final FTaximeter taximeter;

    TaximeterPageChangeListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageSelected(final int value) {
        this.taximeter.updateViewsForPage();
    }

    @Override
    public void onPageScrollStateChanged(int value) {

    }
}
