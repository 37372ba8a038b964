package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Click handler that forwards to FTaximeterOther.onAddPoint and does not use the clicked
 * view.
 */
final class OtherTaximeterAddPointClickListener implements View.OnClickListener {
    final FTaximeterOther otherTaximeter;

    OtherTaximeterAddPointClickListener(FTaximeterOther otherTaximeter) {
        this.otherTaximeter = otherTaximeter;
    }

    @Override
    public void onClick(View view) {
        otherTaximeter.onAddPoint();
    }
}
