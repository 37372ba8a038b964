/*
 * Fetches the taximeter tariff for an order. handle passes the current and old tariffs, the
 * importantStart flag and the reply id to the driver store. No progress indicator is touched, and
 * a reply without a result is ignored.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;

/**
 * "Order.getTariffForTaximeter": the taximeter tariff of an assigned order. request() returns the
 * request id, which the order keeps in tariffRequest so the reply finds its order.
 */
public class WSOrderTariffForTaximeter extends WSMessage {

    /**
     * Filled from the reply JSON and null when the reply carries no result object.
     */
    @SerializedName("result")
    Result result;

    public static class Result {
        @SerializedName("tariff")
        WS_TariffDTO tariff;

        @SerializedName("oldTariff")
        WS_TariffDTO oldTariff;

        /**
         * Boxed, so it can be null when the server omits it; it is passed on unchanged.
         */
        @SerializedName("importantStart")
        Boolean importantStart;
    }

    public static int request(long orderId) {
        // sendRequest hands back the sent request, and its id is the value returned for the order
        // to keep.
        return ServiceLocator.getWsConnector().sendRequest(new Request(orderId)).id;
    }

    @Override
    public void handle() {
        super.handle();

        if (result != null)
            ServiceLocator.getDriverStore().updateTariffs(result.tariff, result.oldTariff, id, result.importantStart);
    }

    public static class Request extends WSRequest {
        public Request(long orderId) {
            super("Order.getTariffForTaximeter");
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
            return WSOrderTariffForTaximeter.class;
        }
    }
}
