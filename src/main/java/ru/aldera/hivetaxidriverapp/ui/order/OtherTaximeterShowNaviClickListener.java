package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Click handler that forwards to FTaximeterOther.onShowNavi and does not use the clicked
 * view.
 */
final class OtherTaximeterShowNaviClickListener implements View.OnClickListener {
    final FTaximeterOther otherTaximeter;

    OtherTaximeterShowNaviClickListener(FTaximeterOther otherTaximeter) {
        this.otherTaximeter = otherTaximeter;
    }

    @Override
    public void onClick(View view) {
        otherTaximeter.onShowNavi();
    }
}
