package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Click handler that forwards to FTaximeterOther.onAddAdress and does not use the clicked
 * view.
 */
final class OtherTaximeterAddAddressClickListener implements View.OnClickListener {
    final FTaximeterOther otherTaximeter;

    OtherTaximeterAddAddressClickListener(FTaximeterOther otherTaximeter) {
        this.otherTaximeter = otherTaximeter;
    }

    @Override
    public void onClick(View view) {
        otherTaximeter.onAddAdress();
    }
}
