package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Click handler that forwards to FTaximeter.onOtherAdressAdd and does not use the clicked view.
 */
final class TaximeterOtherAddressAddClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterOtherAddressAddClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View view) {
        taximeter.onOtherAdressAdd();
    }
}
