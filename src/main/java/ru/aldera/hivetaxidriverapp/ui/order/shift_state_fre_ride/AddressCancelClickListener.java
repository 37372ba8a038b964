/*
 * Forwards a click to onButtonCancel of the FFreeRideAdress fragment given at construction, so the
 * fragment handles cancelling itself.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

final class AddressCancelClickListener implements View.OnClickListener {
    final FFreeRideAdress fragment;
    AddressCancelClickListener(FFreeRideAdress fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.onButtonCancel();
    }
}
