/*
 * Turns a click on whatever view it is set on into FOrderInfo.onBuyClicked on the owner passed in.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

final class OrderInfoClickListenerM implements View.OnClickListener {

    final FOrderInfo owner;

    OrderInfoClickListenerM(FOrderInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onBuyClicked();
    }
}
