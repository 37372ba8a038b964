/*
 * Applies a call status pushed by the server to one known order and tells listeners that this
 * order changed. The order is looked up by the id in params, and its callStatus is overwritten. A
 * set holding only that id is posted as BusUpdateOrders so views can refresh that single order.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodCallStatus extends WSMessage {

    @SerializedName("params")
    CallStatus params;

    @Override
    public void handle() {
        super.handle();

        // findById may return null, so the status is applied only when an order object comes
        // back.
        ActiveOrder activeOrder = ServiceLocator.getDriverStore().orderManager.findById(params.orderId);

        if(activeOrder != null) {
            activeOrder.callStatus = params.status;
            HashSet<Long> ids = new HashSet<>();
            ids.add(params.orderId);
            App.bus.post(new BusUpdateOrders(ids));
        }
    }

    static class CallStatus {
        long orderId;
        int status;
    }
}
