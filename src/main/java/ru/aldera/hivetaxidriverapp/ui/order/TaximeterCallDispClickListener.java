/*
 * Forwards a click to FTaximeter.onCallDisp, ignoring the clicked view; the target is set at
 * construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class TaximeterCallDispClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterCallDispClickListener(FTaximeter fTaximeter) {
        taximeter = fTaximeter;
    }

    @Override
    public void onClick(View view) {
        this.taximeter.onCallDisp();
    }
}
