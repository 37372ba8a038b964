package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Click handler that forwards to FTaximeter.onCallSos and does not use the clicked view.
 */
final class TaximeterCloseCallOptionsClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterCloseCallOptionsClickListener(FTaximeter fTaximeter) {
        taximeter = fTaximeter;
    }

    @Override
    public void onClick(View view) {
        this.taximeter.onCallSos();
    }
}
