/*
 * Sends a whole replacement route for an order and reports the outcome either way. Unlike the
 * other order messages, handle always posts BusOrderEditRoute: true when the reply has no error
 * and false otherwise.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusOrderEditRoute;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

/**
 * "Order.editRoute": replaces the order's route with the given addresses. The new route comes
 * back in an order view update.
 */
public class WSOrderEditRoute extends WSMessage {

    public static void request(long orderId, List<WS_Address> route) {
        ServiceLocator.getWsConnector().sendRequest(new Request(orderId, route));
    }

    @Override
    public void handle() {
        super.handle();

        App.bus.post(new BusHideProgress());
        // Posted on failure too, so listeners learn of a refused edit as well as of a successful
        // one.
        App.bus.post(new BusOrderEditRoute(error == null));
    }

    public static class Request extends WSRequest {
        public Request(long orderId, List<WS_Address> route) {
            super("Order.editRoute");
            this.params = new RParams(orderId, route);
        }

        public static class RParams extends WSRequest$Params {
            @SerializedName("orderId")
            long orderId;

            /**
             * A list of WS_Address sent under route; the list order is the order in which the
             * stops are sent.
             */
            @SerializedName("route")
            List<WS_Address> route;

            public RParams(long orderId, List<WS_Address> route) {
                this.orderId = orderId;
                this.route = route;
            }
        }

        @Override
        public Class getHandlerClass() {
            return WSOrderEditRoute.class;
        }
    }
}
