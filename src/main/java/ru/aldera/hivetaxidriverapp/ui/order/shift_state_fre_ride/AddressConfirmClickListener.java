/*
 * Forwards a click to onReady of the FFreeRideAdress fragment given at construction, so the
 * fragment handles confirming the address.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

final class AddressConfirmClickListener implements View.OnClickListener {
    final FFreeRideAdress fragment;
    AddressConfirmClickListener(FFreeRideAdress fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.onReady();
    }
}
