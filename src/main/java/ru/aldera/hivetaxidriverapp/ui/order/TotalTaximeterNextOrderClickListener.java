package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Click handler that forwards to FTaximeterTotal.onContRel and does not use the clicked
 * view.
 */
final class TotalTaximeterNextOrderClickListener implements View.OnClickListener {
    final FTaximeterTotal totalTaximeter;

    TotalTaximeterNextOrderClickListener(FTaximeterTotal totalTaximeter) {
        this.totalTaximeter = totalTaximeter;
    }

    @Override
    public void onClick(View view) {
        totalTaximeter.onContRel();
    }
}
