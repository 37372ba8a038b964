package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Click handler that forwards to FTaximeter.onShowOptionButtonPressed and does not use the clicked view.
 */
final class TaximeterShowCallPanelClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterShowCallPanelClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View view) {
        taximeter.onShowOptionButtonPressed();
    }
}
