/*
 * Forwards a click to onReady of the FFreeRideOptions fragment given at construction, so the
 * fragment decides what confirming the options does.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

final class OptionsConfirmClickListener implements View.OnClickListener {
    final FFreeRideOptions fragment;
    OptionsConfirmClickListener(FFreeRideOptions fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.onReady();
    }
}
