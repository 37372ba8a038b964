/*
 * Declines an offer identified by a string offer id, then handles the reply. The progress is
 * hidden, and without an error a status result with no payload is posted.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;

/**
 * "Order.offer.decline" with the offer id. Declines the offer; the server answers with Order.offer.expired.
 */
public class WSOrderOfferDecline extends WSMessage {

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
            super("Order.offer.decline");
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
            return WSOrderOfferDecline.class;
        }
    }
}
