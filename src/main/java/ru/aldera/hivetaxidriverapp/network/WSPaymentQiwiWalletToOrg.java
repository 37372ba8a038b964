/*
 * Sends a wallet top-up request with a phone and an amount, and reports the outcome on the bus.
 * Both go out as strings exactly as the caller formats them; nothing here checks or converts them.
 * handle() always hides progress and posts BusPaymentQiwiWalletToOrg, which carries no data, only
 * for an error-free reply.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentQiwiWalletToOrg;

/**
 * "Payment.qiwiWalletToOrg": tops the balance up from a Qiwi wallet phone.
 */
public class WSPaymentQiwiWalletToOrg extends WSMessage {

    public static void request(String phone, String amount) {
        ServiceLocator.getWsConnector().sendRequest(new Request(phone, amount));
    }

    @Override
    public void handle() {
        super.handle();

        App.bus.post(new BusHideProgress());
        if (error == null)
            App.bus.post(new BusPaymentQiwiWalletToOrg());
    }

    public static class Request extends WSRequest {
        public Request(String phone, String amount) {
            super("Payment.qiwiWalletToOrg");
            this.params = new RParams(phone, amount);
        }

        public static class RParams extends WSRequest$Params {
            @SerializedName("phone")
            String phone;

            /**
             * Because amount is a String, its number format (for example "150.50" against
             * "150,50") is whatever the caller passed.
             */
            @SerializedName("amount")
            String amount;

            public RParams(String phone, String amount) {
                this.phone = phone;
                this.amount = amount;
            }
        }

        @Override
        public Class getHandlerClass() {
            return WSPaymentQiwiWalletToOrg.class;
        }
    }
}
