/*
 * Forwards a click to FTaximeter.onExemptClicked, ignoring the clicked view; the target is set at
 * construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class TaximeterExemptClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterExemptClickListener(FTaximeter taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public void onClick(View view) {
        taximeter.onExemptClicked();
    }
}
