/*
 * Holds the FOrderInfo it was built with and calls its handler whichever view was clicked, so one
 * instance may serve several views.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

/**
 * Forwards a click to FOrderInfo.onOrderCancelBackClicked.
 */
final class OrderInfoClickListenerO implements View.OnClickListener {

    final FOrderInfo owner;

    OrderInfoClickListenerO(FOrderInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onOrderCancelBackClicked();
    }
}
