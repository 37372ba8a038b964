/*
 * Holds the FOrderInfo it was built with for its whole life; the view argument of onClick is never
 * read.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

/**
 * Forwards a click to FOrderInfo.onOrderCancelOkClicked.
 */
final class OrderInfoClickListenerP implements View.OnClickListener {

    final FOrderInfo owner;

    OrderInfoClickListenerP(FOrderInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onOrderCancelOkClicked();
    }
}
