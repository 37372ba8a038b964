/*
 * Sends an "Orders.discharging" request whose params carry the boolean as "set". On reply, it runs
 * the base error handling and posts BusOrdersDischargingChanged. getHandlerClass ties the request
 * id to this class, so WSConnector parses the reply into it.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersDischargingChanged;

public class WSMethodOrdersDischarging extends WSMessage {
    public static void request(boolean value) {
        ServiceLocator.getWsConnector().sendRequest(new Request(value));
    }

    @Override
    public void handle() {
        super.handle();
        // Posted even when the reply carries an error, so listeners are told in both cases.
        App.bus.post(new BusOrdersDischargingChanged());
    }

    public static class Request extends WSRequest {
        public Request(boolean value) {
            super("Orders.discharging");
            this.params = new RParams(value);
        }

        public static class RParams extends WSRequest$Params {
            @SerializedName("set")
            boolean set;

            public RParams(boolean set) {
                this.set = set;
            }
        }

        @Override
        public Class getHandlerClass() {
            return WSMethodOrdersDischarging.class;
        }
    }

}
