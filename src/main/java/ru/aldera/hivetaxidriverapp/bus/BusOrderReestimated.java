/*
 * Bundles an ActiveOrder, an onlyIdle flag and two Ride objects, theRide and rideCont, into public
 * fields that the constructor sets in one call for receivers to read.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.tariff.Ride;

public class BusOrderReestimated {
    public ActiveOrder order;
    public boolean onlyIdle;
    public Ride theRide;
    public Ride rideCont;

    public BusOrderReestimated(ActiveOrder order, boolean onlyIdle, Ride theRide, Ride rideCont) {
        this.order = order;
        this.onlyIdle = onlyIdle;
        this.theRide = theRide;
        this.rideCont = rideCont;
    }
}
