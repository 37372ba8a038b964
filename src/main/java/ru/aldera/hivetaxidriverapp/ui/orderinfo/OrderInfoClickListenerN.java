/*
 * Turns a click on whatever view it is set on into FOrderInfo.onCancelClicked on the owner passed
 * in.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

final class OrderInfoClickListenerN implements View.OnClickListener {

    final FOrderInfo owner;

    OrderInfoClickListenerN(FOrderInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onCancelClicked();
    }
}
