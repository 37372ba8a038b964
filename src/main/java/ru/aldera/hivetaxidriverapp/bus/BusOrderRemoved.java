/*
 * Carries an order id, a finishRequested flag and an int channel in public fields that the
 * constructor sets.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusOrderRemoved {
    public long orderId;
    public boolean finishRequested;
    public int channel;

    public BusOrderRemoved(long orderId, boolean finishRequested, int channel) {
        this.orderId = orderId;
        this.finishRequested = finishRequested;
        this.channel = channel;
    }
}
