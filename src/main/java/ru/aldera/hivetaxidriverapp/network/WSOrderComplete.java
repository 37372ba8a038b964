/*
 * Completion message for an order. request stores the id in a static field, flags the matching
 * order as reserved and sends the fare with the amount due. handle then hides the progress and,
 * when the reply has no error, starts the upload for the stored id. The static field is the only
 * link between a request and its reply.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.tariff.Ride;

/**
 * "Order.complete": closes the order with its fare and, when the entered cost differs from it,
 * the difference. The order is marked reserved first, so its removal from the assigned view is
 * read as a requested finish and not as a cancel. The track of the order is uploaded on success.
 */
public class WSOrderComplete extends WSMessage {

    /**
     * Holds only the latest completion. A second request before the first reply overwrites it, and
     * both replies then upload that later order.
     */
    static long orderId;

    public static void request(long orderId, Ride ride, Ride rideCont, BigDecimal amountDue) {
        WSOrderComplete.orderId = orderId;
        // The order is looked up in group 2 only. When it is not found, the request is still sent,
        // just without the reserved flag.
        ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findByIdInGroup(orderId, 2);
        if (order != null)
            order.reserved = true;
        ServiceLocator.getWsConnector().sendRequest(new Request(orderId, ride, rideCont, amountDue));
    }

    @Override
    public void handle() {
        super.handle();

        App.bus.post(new BusHideProgress());
        if (error == null)
            ServiceLocator.getTrackUploader().upload(orderId);
    }

    public static class Request extends WSRequest {
        public Request(long orderId, Ride ride, Ride rideCont, BigDecimal amountDue) {
            super("Order.complete");
            this.params = new RParams(orderId, ride, rideCont, amountDue);
        }

        public static class RParams extends WSRequest$Params {
            @SerializedName("orderId")
            long orderId;

            @SerializedName("cost")
            BigDecimal cost;

            @SerializedName("amountDue")
            BigDecimal amountDue;

            @SerializedName("payWithBonuses")
            Float payWithBonuses;

            public RParams(long orderId, Ride ride, Ride rideCont, BigDecimal amountDue) {
                this.orderId = orderId;
                // cost always comes from the ride's fare, while amountDue carries the figure
                // passed by the caller.
                this.cost = ride.getFare();
                this.amountDue = amountDue;
                // Nullable Float copied from ride.finalCost and sent under payWithBonuses.
                this.payWithBonuses = ride.finalCost;
            }
        }

        @Override
        public Class getHandlerClass() {
            return WSOrderComplete.class;
        }
    }
}
