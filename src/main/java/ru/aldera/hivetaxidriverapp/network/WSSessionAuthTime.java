/*
 * First step of authorization: sends Session.time, syncs the driver config to the returned time
 * when a result is present, then always requests Session.auth, even after an error reply.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class WSSessionAuthTime extends WSMessage {

    @SerializedName("result")
    WSSessionAuthTime$Result result;

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new WSSessionAuthTime$Request());
    }

    @Override
    public void handle() {
        super.handle();

        if (result != null) {
            ServiceLocator.getDriverStore().config.syncServerTime(result.time);
        }

        WSSessionAuth2.request();
    }

}
