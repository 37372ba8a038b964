/*
 * Routes a click to onBackPressed of the AWorkFreeRide it holds, so the view acts like the back
 * button.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

class BackPressClickListener implements View.OnClickListener {
    final AWorkFreeRide ride;
    BackPressClickListener(AWorkFreeRide ride) {
        this.ride = ride;
    }
    @Override
    public void onClick(View v) {
        ride.onBackPressed();
    }
}
