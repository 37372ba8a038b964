/*
 * Holds one FOrderInfo reference for its lifetime and never reads which view was clicked, so one
 * instance can serve several views.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

/**
 * Forwards a click to FOrderInfo.onToolbarActionButtonClicked.
 */
final class OrderInfoClickListenerG implements View.OnClickListener {

    final FOrderInfo owner;

    OrderInfoClickListenerG(FOrderInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onToolbarActionButtonClicked();
    }
}
