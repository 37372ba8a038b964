/*
 * Forwards a click to FTaximeter.onOtherOrderInfo, ignoring the clicked view; the target is set
 * once at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class TaximeterOtherOrderInfoClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterOtherOrderInfoClickListener(FTaximeter fTaximeter) {
        taximeter = fTaximeter;
    }

    @Override
    public void onClick(View view) {
        taximeter.onOtherOrderInfo();
    }
}
