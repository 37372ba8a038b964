/*
 * Fetches the taxi stand list: every reply hides progress, and an error-free one posts
 * BusGotStandsList with the parsed list.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusGotStandsList;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.network.models.WS_TaxiStand;

public class WSStandsGet extends WSMessage {

    @SerializedName("result")
    ArrayList<WS_TaxiStand> result;

    public static void request() {

        ServiceLocator.getWsConnector().sendRequest(new WSStandsGet$Request());
    }

    @Override
    public void handle() {

        App.bus.post(new BusHideProgress());

        super.handle();

        // The list is passed as parsed, null if the reply had no result.
        if (error == null) {
            App.bus.post(new BusGotStandsList(result));
        }
    }
}
