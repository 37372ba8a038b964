/*
 * Registers at a taxi stand by id; the reply only hides progress and then goes to the base
 * handler.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;

public class WSStandsRegister extends WSMessage {

    public static void request(long standId) {

        ServiceLocator.getWsConnector().sendRequest(new WSStandsRegister$Request(standId));
    }

    @Override
    public void handle() {

        App.bus.post(new BusHideProgress());

        super.handle();

    }
}
