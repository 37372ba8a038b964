/*
 * Captures the box and the order id at creation, so every tap opens that same order through
 * showOrder, which also finishes the box.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

/**
 * Opens the order of the message box on a tap.
 */
final class OrderMessageBoxClickListener implements View.OnClickListener {
    final AOrderMessageBox box;
    final long orderId;

    OrderMessageBoxClickListener(AOrderMessageBox box, long orderId) {
        this.box = box;
        this.orderId = orderId;
    }

    @Override
    public void onClick(View v) {
        box.showOrder(orderId);
    }
}
