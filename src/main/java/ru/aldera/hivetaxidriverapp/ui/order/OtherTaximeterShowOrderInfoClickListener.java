package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Click handler that forwards to FTaximeterOther.onShowOrderWorkInfo and does not use the
 * clicked view.
 */
final class OtherTaximeterShowOrderInfoClickListener implements View.OnClickListener {
    final FTaximeterOther otherTaximeter;

    OtherTaximeterShowOrderInfoClickListener(FTaximeterOther otherTaximeter) {
        this.otherTaximeter = otherTaximeter;
    }

    @Override
    public void onClick(View view) {
        otherTaximeter.onShowOrderWorkInfo();
    }
}
