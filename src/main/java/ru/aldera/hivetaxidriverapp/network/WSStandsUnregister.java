/*
 * Sends TaxiStands.unregister; any reply hides progress and then goes to the base handler.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;

public class WSStandsUnregister extends WSMessage {

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new WSStandsUnregister$Request());
    }

    @Override
    public void handle() {

        App.bus.post(new BusHideProgress());

        super.handle();

    }
}
