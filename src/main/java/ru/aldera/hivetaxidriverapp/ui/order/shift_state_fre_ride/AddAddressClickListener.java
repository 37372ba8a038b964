/*
 * Posts a BusShowFMapAddEditAdress event on the shared App.bus when an address row's add button is
 * clicked, and passes no data from the row with the event.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusShowFMapAddEditAdress;

class AddAddressClickListener implements View.OnClickListener {
    final RideAddressViewHolder holder;
    AddAddressClickListener(RideAddressViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        App.bus.post(new BusShowFMapAddEditAdress());
    }
}
