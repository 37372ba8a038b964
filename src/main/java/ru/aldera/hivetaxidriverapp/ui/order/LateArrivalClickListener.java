/*
 * Click listener that forwards each click to FOrderLateArrival's delay-button handler, passing
 * along the clicked view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

final class LateArrivalClickListener implements View.OnClickListener {
	final FOrderLateArrival lateArrival;

	LateArrivalClickListener(final FOrderLateArrival lateArrival) { this.lateArrival = lateArrival; }
	@Override public void onClick(View v) { lateArrival.onDelayButtonClicked(v); }
}
