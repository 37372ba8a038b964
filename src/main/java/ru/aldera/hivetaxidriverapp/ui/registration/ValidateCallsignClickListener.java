/*
 * Forwards each click on its view to FValidateCallsign.sendPin, the same call made on the keyboard
 * Done action.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class ValidateCallsignClickListener  implements View.OnClickListener {
    final FValidateCallsign callsign;

    ValidateCallsignClickListener(FValidateCallsign callsign) {
        this.callsign = callsign;
    }

    @Override
    public void onClick(View v) {
        callsign.sendPin();
    }
}
