package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

/**
 * Click handler that forwards to FTaximeter.onFinishClicked. The clicked view argument
 * is not used.
 */
final class TaximeterToggleDischargingClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterToggleDischargingClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View view) {
        this.taximeter.onFinishClicked();
    }
}
