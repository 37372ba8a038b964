/*
 * Sends an "Order.underway" request for one order id and reacts to the answer. It follows the same
 * path as WSOrderTryTake: request() wraps the id in RParams under "orderId", the Request points
 * back to this class, and handle() always hides progress and then posts
 * BusUpdateOrderStatusResult(null) only if the reply carries no error.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;

/**
 * "Order.underway" with the order id. Starts the ride with the client aboard (status 3 to 4).
 */
public class WSOrderUnderway extends WSMessage {

    public static void request(long orderId) {
        ServiceLocator.getWsConnector().sendRequest(new Request(orderId));
    }

    @Override
    public void handle() {
        super.handle();

        App.bus.post(new BusHideProgress());
        // A failed reply produces only the hide-progress event; no status event is posted.
        if (error == null)
            App.bus.post(new BusUpdateOrderStatusResult(null));
    }

    public static class Request extends WSRequest {
        public Request(long orderId) {
            super("Order.underway");
            this.params = new RParams(orderId);
        }

        public static class RParams extends WSRequest$Params {
            @SerializedName("orderId")
            long orderId;

            public RParams(long orderId) {
                this.orderId = orderId;
            }
        }

        @Override
        public Class getHandlerClass() {
            return WSOrderUnderway.class;
        }
    }
}
