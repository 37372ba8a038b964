/*
 * Pairs a WS_Order with a long requestId in public fields that the constructor sets.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.models.WS_Order;

public class BusPaymentDetailsCome {
    public WS_Order order;
    public long requestId;
    public BusPaymentDetailsCome(WS_Order order, long requestId) {
        this.order = order;
        this.requestId = requestId;
    }
}
