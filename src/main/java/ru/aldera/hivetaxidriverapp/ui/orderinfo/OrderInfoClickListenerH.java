/*
 * Keeps a final FOrderInfo reference; onClick ignores its view argument, so the same instance
 * behaves the same on any view.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

/**
 * Forwards a click to FOrderInfo.showNavi.
 */
final class OrderInfoClickListenerH implements View.OnClickListener {

    final FOrderInfo owner;

    OrderInfoClickListenerH(FOrderInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showNavi();
    }
}
