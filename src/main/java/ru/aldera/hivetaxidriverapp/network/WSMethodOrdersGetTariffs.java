/*
 * Requests "Orders.getTariffs" with no params. When the reply holds a result list, it logs the
 * tariff names and the list as JSON, then posts the list on the bus. getHandlerClass makes
 * WSConnector parse the reply into this class.
 */
package ru.aldera.hivetaxidriverapp.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusMethodOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;

public class WSMethodOrdersGetTariffs extends WSMessage {
    @SerializedName("result")
    List<WS_ClientTariff> result;

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new Request());
    }

    @Override
    public void handle() {
        super.handle();
        Log.d("handle_res123","error" + error);
        // A reply with an error and no result only gets the base toast; nothing is posted.
        if (result != null) {
            String nameTarif = "";
            // Each name is followed by a newline, for example "A\nB\n"; an empty list gives "" and
            // still posts an empty list.
            for (WS_ClientTariff wsNameTarif : result) {
                nameTarif += wsNameTarif.name + "\n";
            }
            Log.d("handle_res12345","nameTarif = " + nameTarif);
            Log.d("handle_res1234","error" + new Gson().toJson(result));
            App.bus.post(new BusMethodOrdersGetTariffs(result));
        }
    }

    public static class Request extends WSRequest {
        public Request() {
            super("Orders.getTariffs");
        }

        @Override
        public Class getHandlerClass() {
            return WSMethodOrdersGetTariffs.class;
        }
    }
}
