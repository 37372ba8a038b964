/*
 * Ends the shift; every reply hides progress, and only an error-free one runs the shift-ended
 * handling, clears all taximeters and posts BusDriverInfoChanged.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.network.methods.WSMethodOnShiftEnded;
import ru.aldera.hivetaxidriverapp.tariff.TaximeterRegistry;

public class WSShiftEnd extends WSMessage {

    public static void request() {

        ServiceLocator.getWsConnector().sendRequest(new WSShiftEnd$Request());
    }

    @Override
    public void handle() {

        App.bus.post(new BusHideProgress());

        super.handle();

        if (error == null) {
            // Reuses WSMethodOnShiftEnded's handler directly, before the taximeters are cleared.
            new WSMethodOnShiftEnded().handle();
            TaximeterRegistry.getInstance().clearTaximeters();
            App.bus.post(new BusDriverInfoChanged());
        }
    }
}
