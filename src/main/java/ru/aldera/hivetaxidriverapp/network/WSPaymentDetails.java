/*
 * Asks for the order behind one payment row and hands it to the UI together with the payment id.
 * request() stores the id in the static paymentId before sending, because the reply parsed into
 * this class holds only the order in result. handle() reads that static back when it posts
 * BusPaymentDetailsCome.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentDetailsCome;
import ru.aldera.hivetaxidriverapp.network.models.WS_Order;

/**
 * "Payment.details": the order a payment row was made for.
 */
public class WSPaymentDetails extends WSMessage {

    @SerializedName("result")
    WS_Order result;

    /**
     * Shared by all instances and overwritten by each request() call, so a reply is paired with
     * the id that was requested last.
     */
    static long paymentId;

    public static void request(long paymentId) {
        WSPaymentDetails.paymentId = paymentId;
        ServiceLocator.getWsConnector().sendRequest(new Request(paymentId));
    }

    @Override
    public void handle() {
        super.handle();

        // Progress is hidden for both outcomes; the order event is posted only when error is null.
        App.bus.post(new BusHideProgress());
        if (error == null)
            App.bus.post(new BusPaymentDetailsCome(result, paymentId));
    }

    public static class Request extends WSRequest {
        public Request(long paymentId) {
            super("Payment.details");
            this.params = new RParams(paymentId);
        }

        public static class RParams extends WSRequest$Params {
            @SerializedName("id")
            long id;

            public RParams(long id) {
                this.id = id;
            }
        }

        @Override
        public Class getHandlerClass() {
            return WSPaymentDetails.class;
        }
    }
}
