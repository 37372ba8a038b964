/*
 * Starts a two-step transfer. request() sends the recipient's call sign and a float amount. The
 * reply is parsed into Result, which names the recipient, echoes an amount and supplies the
 * transferId that WSPaymentTransferConfirm later sends. handle() always hides progress and posts
 * the whole Result whenever one was parsed.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentTransferNewCome;

/**
 * "Payment.transfer.new": prepares a transfer to the driver with the given call sign; the money
 * moves only on WSPaymentTransferConfirm.
 */
public class WSPaymentTransferNew extends WSMessage {

    @SerializedName("result")
    Result result;

    /**
     * The whole object is handed to the bus event, so its public fields are what listeners read:
     * recipient name and call sign, amount, and transferId.
     */
    public static class Result {
        @SerializedName("recipient")
        public Recipient recipient;

        @SerializedName("amount")
        public float amount;

        @SerializedName("transferId")
        public String transferId;

        public static class Recipient {
            @SerializedName("name")
            public String name;

            @SerializedName("callsign")
            public long callsign;
        }
    }

    public static void request(long callsign, float amount) {
        ServiceLocator.getWsConnector().sendRequest(new Request(callsign, amount));
    }

    @Override
    public void handle() {
        super.handle();

        App.bus.post(new BusHideProgress());
        // This checks result, not error: a reply with an error and no result posts only the
        // hide-progress event.
        if (result != null)
            App.bus.post(new BusPaymentTransferNewCome(result));
    }

    public static class Request extends WSRequest {
        public Request(long callsign, float amount) {
            super("Payment.transfer.new");
            this.params = new RParams(callsign, amount);
        }

        public static class RParams extends WSRequest$Params {
            @SerializedName("callsign")
            long callsign;

            @SerializedName("amount")
            float amount;

            public RParams(long callsign, float amount) {
                this.callsign = callsign;
                this.amount = amount;
            }
        }

        @Override
        public Class getHandlerClass() {
            return WSPaymentTransferNew.class;
        }
    }
}
