/*
 * Forwards a click to FTaximeterOther.onFinishClicked, ignoring the clicked view; the target is
 * set once at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class OtherTaximeterFinishClickListener implements View.OnClickListener {
    final FTaximeterOther otherTaximeter;

    OtherTaximeterFinishClickListener(FTaximeterOther otherTaximeter) {
        this.otherTaximeter = otherTaximeter;
    }

    @Override
    public void onClick(View view) {
        otherTaximeter.onFinishClicked();
    }
}
