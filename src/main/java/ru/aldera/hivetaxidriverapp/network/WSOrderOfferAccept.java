/*
 * Accepts an offer identified by a string offer id rather than a numeric order id, then handles
 * the reply. The progress is hidden, and without an error a status result with no payload is
 * posted.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;

/**
 * "Order.offer.accept" with the offer id. Accepts the offer; the server assigns the order to the driver.
 */
public class WSOrderOfferAccept extends WSMessage {

    public static void request(String offerId) {
        ServiceLocator.getWsConnector().sendRequest(new Request(offerId));
    }

    @Override
    public void handle() {
        super.handle();

        App.bus.post(new BusHideProgress());
        // An error reply only hides the progress.
        if (error == null)
            App.bus.post(new BusUpdateOrderStatusResult(null));
    }

    public static class Request extends WSRequest {
        public Request(String offerId) {
            super("Order.offer.accept");
            this.params = new RParams(offerId);
        }

        public static class RParams extends WSRequest$Params {
            /**
             * The string id is sent under offerId.
             */
            @SerializedName("offerId")
            String offerId;

            public RParams(String offerId) {
                this.offerId = offerId;
            }
        }

        @Override
        public Class getHandlerClass() {
            return WSOrderOfferAccept.class;
        }
    }
}
