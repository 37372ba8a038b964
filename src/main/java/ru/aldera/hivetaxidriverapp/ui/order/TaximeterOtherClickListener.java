/*
 * Forwards a click to FTaximeter.onOtherClicked, ignoring the clicked view; the target is set at
 * construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class TaximeterOtherClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterOtherClickListener(FTaximeter fTaximeter) {
        taximeter = fTaximeter;
    }

    @Override
    public void onClick(View view) {
        this.taximeter.onOtherClicked();
    }
}
