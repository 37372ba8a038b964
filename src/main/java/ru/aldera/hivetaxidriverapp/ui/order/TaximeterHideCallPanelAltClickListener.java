/*
 * Holds one FTaximeter set at construction. Because the clicked view is ignored, each view it is
 * attached to triggers the same hide action.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Its behaviour matches TaximeterHideCallPanelClickListener: both call FTaximeter.onHideOptionButtonPressed.
 */
final class TaximeterHideCallPanelAltClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterHideCallPanelAltClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View view) {
        taximeter.onHideOptionButtonPressed();
    }
}
