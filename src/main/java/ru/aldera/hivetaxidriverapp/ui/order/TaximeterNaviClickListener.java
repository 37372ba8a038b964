/*
 * Forwards a click to FTaximeter.onNaviClicked, ignoring the clicked view; the target is set at
 * construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class TaximeterNaviClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterNaviClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View view) {
        taximeter.onNaviClicked();
    }
}
