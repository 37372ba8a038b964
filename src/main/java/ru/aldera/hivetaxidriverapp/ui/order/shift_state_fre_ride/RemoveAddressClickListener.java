/*
 * Posts a BusRemoveItemAddList event carrying a row position on App.bus when that row's delete
 * icon is clicked, so a subscriber can remove the entry.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusRemoveItemAddList;

class RemoveAddressClickListener implements View.OnClickListener {
    final RideAddressViewHolder holder;
    /**
     * Fixed when bind builds the listener; each later bind replaces the listener with one holding
     * the new position.
     */
    final int position;
    RemoveAddressClickListener(RideAddressViewHolder holder, int pos) {
        this.holder = holder;
        this.position = pos;
    }
    @Override
    public void onClick(View v) {
        App.bus.post(new BusRemoveItemAddList(position));
    }
}
