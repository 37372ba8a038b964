/*
 * Applies a message status pushed by the server to one known order and posts that order's id as
 * BusUpdateOrders so views refresh it. Unknown order ids are ignored: when findById returns no
 * order, nothing is written or posted.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodSmsStatus extends WSMessage {

    static class SmsStatus {
        long orderId;
        int status;
    }

    @SerializedName("params")
    SmsStatus params;

    @Override
    public void handle() {
        super.handle();

        ActiveOrder activeOrder = ServiceLocator.getDriverStore().orderManager.findById(params.orderId);

        if(activeOrder != null) {
            activeOrder.messageStatus = params.status;
            HashSet<Long> ids = new HashSet<>();
            ids.add(params.orderId);
            App.bus.post(new BusUpdateOrders(ids));
        }
    }
}
