/*
 * Forwards a click to FTaximeterTotal.onRouteTimeTarif, ignoring the view; the Alt and Alt2
 * listeners make this identical call.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class TotalTaximeterRouteTimeTarifClickListener implements View.OnClickListener {
    final FTaximeterTotal totalTaximeter;

    TotalTaximeterRouteTimeTarifClickListener(FTaximeterTotal totalTaximeter) {
        this.totalTaximeter = totalTaximeter;
    }

    @Override
    public void onClick(View view) {
        totalTaximeter.onRouteTimeTarif();
    }
}
