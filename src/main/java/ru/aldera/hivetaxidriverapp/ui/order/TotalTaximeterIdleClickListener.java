/*
 * Forwards a click to FTaximeterTotal.onIdleButtonClicked, ignoring the clicked view; the target
 * is set once at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class TotalTaximeterIdleClickListener implements View.OnClickListener {
    final FTaximeterTotal totalTaximeter;

    TotalTaximeterIdleClickListener(FTaximeterTotal totalTaximeter) {
        this.totalTaximeter = totalTaximeter;
    }

    @Override
    public void onClick(View view) {
        totalTaximeter.onIdleButtonClicked();
    }
}
