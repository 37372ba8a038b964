/*
 * Sends the taximeter's measured totals for an order and attaches the returned check to the ride.
 * request() saves orderId and both Ride objects in static fields before sending, since the reply
 * holds only the check. handle() uses them to look up the order, stores the check in
 * theRide.finalCheck and posts BusOrderReestimated with the order, false and both rides. Each Ride
 * is reduced to RideTotals for the request: distance, plus ride and idle time in whole seconds.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusOrderReestimated;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.tariff.Ride;

/**
 * "Order.reestimate": sends the taximeter's totals and gets the final check of the order back.
 */
public class WSReestimateOrder extends WSMessage {

    @SerializedName("result")
    WS_TariffCheck result;

    /**
     * Set by request() and read by the reply, as WSSetOrdersViewApply.typeOrder.
     */
    static long orderId;
    /**
     * handle() changes this object: its finalCheck is overwritten with the reply's result, so the
     * caller's Ride is updated in place.
     */
    static Ride theRide;
    /**
     * This may be null. It is then only passed through to the event, and RParams leaves its
     * "rideCont" field unset.
     */
    static Ride rideCont;

    public static void request(long orderId, Ride theRide, Ride rideCont) {
        WSReestimateOrder.orderId = orderId;
        WSReestimateOrder.theRide = theRide;
        WSReestimateOrder.rideCont = rideCont;
        ServiceLocator.getWsConnector().sendRequest(new Request(orderId, theRide, rideCont));
    }

    @Override
    public void handle() {
        super.handle();

        App.bus.post(new BusHideProgress());
        // Both conditions are needed: an error-free reply without a result would otherwise write
        // null into finalCheck.
        if (error == null && result != null) {
            // The lookup uses the static id from the latest request(), and its result is passed on
            // to the event unchecked.
            ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
            theRide.finalCheck = result;
            App.bus.post(new BusOrderReestimated(order, false, theRide, rideCont));
        }
    }

    public static class Request extends WSRequest {
        public Request(long orderId, Ride theRide, Ride rideCont) {
            super("Order.reestimate");
            this.params = new RParams(orderId, theRide, rideCont);
        }

        public static class RParams extends WSRequest$Params {
            @SerializedName("orderId")
            long orderId;

            @SerializedName("ride")
            RideTotals ride;

            @SerializedName("rideCont")
            RideTotals rideCont;

            public RParams(long orderId, Ride theRide, Ride rideCont) {
                this.orderId = orderId;
                this.ride = new RideTotals(theRide);
                // With no second ride, this field stays null instead of calling RideTotals on
                // null.
                if (rideCont != null)
                    this.rideCont = new RideTotals(rideCont);
            }
        }

        /**
         * Distance in metres, times in seconds.
         */
        public static class RideTotals {
            @SerializedName("distance")
            float distance;

            @SerializedName("duration")
            long duration;

            @SerializedName("waiting")
            long waiting;

            public RideTotals(Ride ride) {
                this.distance = ride.getSegmentsDistance();
                // Integer division truncates: 125999 ms of riding becomes 125 seconds, and
                // anything under one second becomes 0.
                this.duration = ride.getRideMillis() / 1000;
                this.waiting = ride.getIdleMillis() / 1000;
            }
        }

        @Override
        public Class getHandlerClass() {
            return WSReestimateOrder.class;
        }
    }
}
