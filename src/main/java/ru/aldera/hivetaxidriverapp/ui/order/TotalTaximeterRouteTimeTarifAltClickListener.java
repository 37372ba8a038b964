/*
 * Forwards a click to FTaximeterTotal.onRouteTimeTarif, ignoring the view; it behaves the same as
 * the other two RouteTimeTarif listeners.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class TotalTaximeterRouteTimeTarifAltClickListener implements View.OnClickListener {
    final FTaximeterTotal totalTaximeter;

    TotalTaximeterRouteTimeTarifAltClickListener(FTaximeterTotal totalTaximeter) {
        this.totalTaximeter = totalTaximeter;
    }

    @Override
    public void onClick(View view) {
        totalTaximeter.onRouteTimeTarif();
    }
}
