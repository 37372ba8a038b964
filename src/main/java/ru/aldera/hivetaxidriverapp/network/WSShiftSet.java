/*
 * Changes the shift status; any reply hides progress and goes to the base handler, and no state is
 * updated here.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;

public class WSShiftSet extends WSMessage {

    /**
     * Status ids callers pass in; request() does not check the value against these.
     */
    public static final int SS_WORK = 1;
    public static final int SS_IDLE = 2;
    public static final int SS_PROBLEMS = 3;
    public static final int SS_DINER = 5;

    public static void request(int statusId) {

        ServiceLocator.getWsConnector().sendRequest(new WSShiftSet$Request(statusId));
    }

    @Override
    public void handle() {

        App.bus.post(new BusHideProgress());

        super.handle();

    }
}
