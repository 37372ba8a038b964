/*
 * Turns a server order offer into a stored order and brings the work screen forward to show it.
 * The order goes to updateFromOrder with context 3 and true. When that returns an order, the offer
 * expiry and the time left are stored on it. ActivityWork is then started with the
 * SHOW_OFFER_ORDER action and the order id as an extra.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import android.content.Intent;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.models.WS_Order;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;

public class WSMethodOrderOffer extends WSMessage {

    @SerializedName("params")
    Params params;

    static class Params {
        @SerializedName("order")
        WS_Order order;

        @SerializedName("offerId")
        String offerId;

        @SerializedName("ttl")
        String ttl;
    }

    @Override
    public void handle() {
        super.handle();

        ActiveOrder ao = ServiceLocator.getDriverStore().orderManager.updateFromOrder(params.order, 3, true);

        if(ao != null) {
            // The offer id is kept so later offer replies can refer to it.
            ao.offerId = params.offerId;
            // ttl arrives as a date-time string; it is parsed with the config's parser into epoch
            // milliseconds.
            ao.offerExpiresAt = ServiceLocator.getDriverStore().config.parseDateTime2(params.ttl).getMillis();
            // offerTimeout is the expiry minus the current server time, in milliseconds. For
            // example, an expiry 15000 ms ahead of server time gives 15000; once the offer has
            // expired the value is negative.
            ao.offerTimeout = (int)(ao.offerExpiresAt - ServiceLocator.getDriverStore().config.getServerTimeMillis());

            Intent activityIntent = new Intent(App.context, ActivityWork.class);
            activityIntent.setAction("SHOW_OFFER_ORDER");
            activityIntent.putExtra("orderId", ao.id);
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.context.startActivity(activityIntent);
        }
    }
}
