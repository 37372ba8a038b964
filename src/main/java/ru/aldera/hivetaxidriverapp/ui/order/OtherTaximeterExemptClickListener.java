/*
 * Forwards a click to FTaximeterOther.onExemptClicked, ignoring the clicked view; it is separate
 * from TaximeterExemptClickListener.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OtherTaximeterExemptClickListener implements View.OnClickListener {
    final FTaximeterOther otherTaximeter;

    OtherTaximeterExemptClickListener(FTaximeterOther otherTaximeter) {
        this.otherTaximeter = otherTaximeter;
    }

    @Override
    public void onClick(View view) {
        otherTaximeter.onExemptClicked();
    }
}
