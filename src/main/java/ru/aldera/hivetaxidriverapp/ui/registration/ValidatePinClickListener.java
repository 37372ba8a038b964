/*
 * Forwards each click on its view to FValidatePin.onPinBack of the pin fragment it holds.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class ValidatePinClickListener implements View.OnClickListener {
    final FValidatePin pin;

    ValidatePinClickListener(FValidatePin pin) {
        this.pin = pin;
    }

    @Override
    public void onClick(View v) {
        pin.onPinBack();
    }
}
