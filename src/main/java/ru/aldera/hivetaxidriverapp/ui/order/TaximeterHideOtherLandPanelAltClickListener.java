/*
 * Holds one FTaximeter set at construction. Because the clicked view is ignored, each view it is
 * attached to triggers the same onHideAllViewBg call.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Its behaviour matches TaximeterHideOtherLandPanelClickListener: both call
 * FTaximeter.onHideAllViewBg.
 */
final class TaximeterHideOtherLandPanelAltClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterHideOtherLandPanelAltClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View view) {
        taximeter.onHideAllViewBg();
    }
}
