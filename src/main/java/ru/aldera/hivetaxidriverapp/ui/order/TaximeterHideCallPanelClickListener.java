package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Click handler that forwards to FTaximeter.onHideOptionButtonPressed. Its behaviour matches
 * TaximeterHideCallPanelAltClickListener.
 */
final class TaximeterHideCallPanelClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterHideCallPanelClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View view) {
        taximeter.onHideOptionButtonPressed();
    }
}
