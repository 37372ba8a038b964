package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Click handler that forwards to FTaximeter.onHideAllViewBg. Its behaviour matches the Alt
 * variant.
 */
final class TaximeterHideOtherLandPanelClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterHideOtherLandPanelClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View view) {
        taximeter.onHideAllViewBg();
    }
}
