/*
 * Resyncs the driver config's server time when requested from WSSessionAuth2.handle; unlike
 * WSSessionAuthTime it starts no auth, and it does nothing when the reply has no result.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class WSSessionTime extends WSMessage {

    @SerializedName("result")
    WSSessionTime$Result result;

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new WSSessionTime$Request());
    }

    @Override
    public void handle() {
        super.handle();

        if (result != null) {
            ServiceLocator.getDriverStore().config.syncServerTime(result.time);
        }
    }
}
