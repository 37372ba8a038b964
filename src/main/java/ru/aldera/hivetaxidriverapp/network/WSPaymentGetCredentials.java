/*
 * Fetches the payment credentials and posts them on the bus. The request has no params. The
 * reply's result is parsed into Payments, which holds a list of strings under "values" and a
 * numeric "orgId".
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.PaymentCredentialsCome;

/**
 * "Payment.getCredentials": the phones the driver may top up from and the organisation they pay.
 */
public class WSPaymentGetCredentials extends WSMessage {

    @SerializedName("result")
    Payments result;

    public static class Payments {
        @SerializedName("values")
        public ArrayList<String> values;

        @SerializedName("orgId")
        public long orgId;
    }

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new Request());
    }

    @Override
    public void handle() {
        super.handle();

        // This checks result rather than error, so any reply without a result posts nothing; no
        // progress event is posted here in either case.
        if (result != null)
            App.bus.post(new PaymentCredentialsCome(result));
    }

    public static class Request extends WSRequest {
        public Request() {
            super("Payment.getCredentials");
        }

        @Override
        public Class getHandlerClass() {
            return WSPaymentGetCredentials.class;
        }
    }
}
