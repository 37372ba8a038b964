package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

/**
 * Sends the cancel click to the options fragment's cancel handler.
 */
final class OptionsCancelClickListener implements View.OnClickListener {
    final FFreeRideOptions fragment;
    OptionsCancelClickListener(FFreeRideOptions fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.onButtonCancel();
    }
}
