/*
 * Confirms a transfer by its string id and reports success on the bus. The id is the transferId
 * found in WSPaymentTransferNew.Result, and it is sent unchanged under "transferId".
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentTransferConfirmCome;

/**
 * "Payment.transfer.confirm": moves the money of a transfer prepared by WSPaymentTransferNew.
 */
public class WSPaymentTransferConfirm extends WSMessage {

    public static void request(String transferId) {
        ServiceLocator.getWsConnector().sendRequest(new Request(transferId));
    }

    @Override
    public void handle() {
        super.handle();

        App.bus.post(new BusHideProgress());
        // Progress is hidden first for both outcomes. The success event carries no data, so the
        // screen must already know which transfer it confirmed.
        if (error == null)
            App.bus.post(new BusPaymentTransferConfirmCome());
    }

    public static class Request extends WSRequest {
        public Request(String transferId) {
            super("Payment.transfer.confirm");
            this.params = new RParams(transferId);
        }

        public static class RParams extends WSRequest$Params {
            @SerializedName("transferId")
            String transferId;

            public RParams(String transferId) {
                this.transferId = transferId;
            }
        }

        @Override
        public Class getHandlerClass() {
            return WSPaymentTransferConfirm.class;
        }
    }
}
