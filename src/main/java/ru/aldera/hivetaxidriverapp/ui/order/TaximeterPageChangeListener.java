package ru.aldera.hivetaxidriverapp.ui.order;

import android.support.v4.view.eg;

/**
 * Only b reacts, calling updateViewsForPage and ignoring its argument. The other two callbacks are
 * empty.
 */
class TaximeterPageChangeListener implements eg {
    final FTaximeter taximeter;

    TaximeterPageChangeListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {

    }

    @Override
    public void b(final int value) {
        this.taximeter.updateViewsForPage();
    }

    @Override
    public void a(int value) {

    }
}
