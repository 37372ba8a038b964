/*
 * Being-late message and its reply handler. handle always hides the progress and, when the reply
 * has no error, posts BusOrderLateArrival so listeners know the report went through.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusOrderLateArrival;
import ru.aldera.hivetaxidriverapp.network.models.WS_TimeDto;

/**
 * "Order.beingLate": tells the server the driver will be late to the client by the given
 * minutes. The new arrival time comes back in an order view update.
 */
public class WSOrderBeingLate extends WSMessage {

    public static void request(long orderId, int minutes) {
        ServiceLocator.getWsConnector().sendRequest(new Request(orderId, minutes));
    }

    @Override
    public void handle() {
        super.handle();

        App.bus.post(new BusHideProgress());
        // An error reply posts nothing beyond hiding the progress.
        if (error == null)
            App.bus.post(new BusOrderLateArrival());
    }

    public static class Request extends WSRequest {
        public Request(long orderId, int minutes) {
            super("Order.beingLate");
            this.params = new RParams(orderId, minutes);
        }

        public static class RParams extends WSRequest$Params {
            @SerializedName("orderId")
            long orderId;

            /**
             * Sent under the key time as a WS_TimeDto, not as a raw minute count.
             */
            @SerializedName("time")
            WS_TimeDto time;

            public RParams(long orderId, int minutes) {
                this.orderId = orderId;
                // Minutes are multiplied by 60 before wrapping, so 5 minutes is passed as 300.
                this.time = new WS_TimeDto(minutes * 60);
            }
        }

        @Override
        public Class getHandlerClass() {
            return WSOrderBeingLate.class;
        }
    }
}
