package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Click handler that forwards to FTaximeterOther.onShowTaximeter and does not use the
 * clicked view.
 */
final class OtherTaximeterShowTaximeterClickListener implements View.OnClickListener {
    final FTaximeterOther otherTaximeter;

    OtherTaximeterShowTaximeterClickListener(FTaximeterOther otherTaximeter) {
        this.otherTaximeter = otherTaximeter;
    }

    @Override
    public void onClick(View view) {
        otherTaximeter.onShowTaximeter();
    }
}
