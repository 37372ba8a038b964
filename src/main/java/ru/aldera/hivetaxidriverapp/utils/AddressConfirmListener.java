/*
 * Click handler for the address dialog's OK button: it asks the order screen to redraw its order
 * view and then closes the dialog.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.app.Dialog;
import android.view.View;

import ru.aldera.hivetaxidriverapp.ui.order.OrderActivityHost;

final class AddressConfirmListener implements View.OnClickListener {
    final OrderActivityHost screen;
    final Dialog dialog;

    AddressConfirmListener(OrderActivityHost screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The refresh runs before the dismiss, so the screen is already updated when the dialog
        // goes away.
        screen.refreshOrderView();
        dialog.dismiss();
    }
}
