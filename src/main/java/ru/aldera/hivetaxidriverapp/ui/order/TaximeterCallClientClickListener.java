/*
 * Forwards a click to FTaximeter.onCallClient, ignoring the clicked view; the target is set at
 * construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class TaximeterCallClientClickListener implements View.OnClickListener {
    final FTaximeter taximeter;

    TaximeterCallClientClickListener(FTaximeter fTaximeter) {
        taximeter = fTaximeter;
    }

    @Override
    public void onClick(View view) {
        taximeter.onCallClient();
    }
}
