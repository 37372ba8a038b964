/*
 * Passes the clicked view to FOrderLateArrival.onDelayButtonClicked; behaviour is identical to the
 * other LateArrivalDelay listeners.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class LateArrivalDelayAlt4ClickListener implements View.OnClickListener {
    final FOrderLateArrival arrival;

    LateArrivalDelayAlt4ClickListener(FOrderLateArrival arrival) {
        this.arrival = arrival;
    }

    @Override
    public void onClick(View view) {
        arrival.onDelayButtonClicked(view);
    }
}
