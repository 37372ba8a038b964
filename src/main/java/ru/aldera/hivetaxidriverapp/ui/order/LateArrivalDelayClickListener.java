/*
 * Passes the clicked view to FOrderLateArrival.onDelayButtonClicked, unlike most listeners here,
 * which discard their view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class LateArrivalDelayClickListener implements View.OnClickListener {
    final FOrderLateArrival arrival;

    LateArrivalDelayClickListener(FOrderLateArrival arrival) {
        this.arrival = arrival;
    }

    @Override
    public void onClick(View view) {
        this.arrival.onDelayButtonClicked(view);
    }
}
