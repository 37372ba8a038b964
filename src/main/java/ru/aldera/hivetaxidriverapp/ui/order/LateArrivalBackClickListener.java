/*
 * Forwards a click to FOrderLateArrival.onBackClicked, ignoring the clicked view; the target is
 * set at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class LateArrivalBackClickListener implements View.OnClickListener {
    final FOrderLateArrival arrival;

    LateArrivalBackClickListener(FOrderLateArrival arrival) {
        this.arrival = arrival;
    }

    @Override
    public void onClick(View view) {
        this.arrival.onBackClicked();
    }
}
