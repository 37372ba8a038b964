/*
 * Submits a new order built from a tariff id, a list of option ids and a list of route points, and
 * announces success on the bus. The three values go into RParams under "tariffId", "options" and
 * "route". The reply carries no fields of its own here, and unlike the order-status messages,
 * handle() posts no hide-progress event.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersSubmit;
import ru.aldera.hivetaxidriverapp.network.models.WS_FreeRideRoute;

/**
 * "Orders.submit": creates a free ride order for the driver from a client tariff, its switched-on
 * options and the route points. The order itself arrives in the assigned view.
 */
public class WSOrdersSubmit extends WSMessage {

    public static void request(long tariffId, List<Long> optionIds, List<WS_FreeRideRoute> points) {
        ServiceLocator.getWsConnector().sendRequest(new Request(tariffId, optionIds, points));
    }

    @Override
    public void handle() {
        super.handle();

        // Only an error-free reply posts BusOrdersSubmit; on an error nothing is posted by this
        // class, so a screen waiting for this event gets no signal.
        if (error == null)
            App.bus.post(new BusOrdersSubmit());
    }

    public static class Request extends WSRequest {
        public Request(long tariffId, List<Long> optionIds, List<WS_FreeRideRoute> points) {
            super("Orders.submit");
            this.params = new RParams(tariffId, optionIds, points);
        }

        public static class RParams extends WSRequest$Params {
            @SerializedName("tariffId")
            long tariffId;

            @SerializedName("options")
            List<Long> options;

            @SerializedName("route")
            List<WS_FreeRideRoute> route;

            public RParams(long tariffId, List<Long> options, List<WS_FreeRideRoute> route) {
                this.tariffId = tariffId;
                // The lists are stored by reference, not copied, so the caller's own list objects
                // are what get serialized.
                this.options = options;
                this.route = route;
            }
        }

        @Override
        public Class getHandlerClass() {
            return WSOrdersSubmit.class;
        }
    }
}
