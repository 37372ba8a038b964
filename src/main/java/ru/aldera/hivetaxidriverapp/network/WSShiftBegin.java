/*
 * Starts a shift and, on any reply, hides progress and reauthorizes through Session.time then
 * Session.auth, whose result refreshes the shift data in the driver store.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;

public class WSShiftBegin extends WSMessage {

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new WSShiftBegin$Request());
    }

    @Override
    public void handle() {
        App.bus.post(new BusHideProgress());

        // заново авторизуем сессию
        WSSessionAuthTime.request();

        super.handle();
    }

}
