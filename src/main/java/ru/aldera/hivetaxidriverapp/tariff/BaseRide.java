/*
 * Abstract contract for a metered taxi ride, implemented by TaxiRide. A ride is started with a
 * fare, a start time and a bus, then driven by idle toggles and fare changes, and stopped. It can
 * also be rebuilt from replayed log entries and resumed, and it yields a Ride report for an order.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import ru.aldera.hivetaxidriverapp.bus.HiveBus;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;

public abstract class BaseRide {

    public String rideId;

    public abstract LegType getState();

    public abstract void startRide(Tariff fare, long startTime, HiveBus taxiBus);

    public abstract void stopRide();

    public abstract boolean resumeRide(HiveBus taxiBus);

    public abstract void changeFare(Tariff fare);

    public abstract void toggleIdle(boolean isAutomatic);

    public abstract Ride createReport(ActiveOrder order);

    public abstract boolean replayLogEntry(String action, String param);

    public abstract String getRideId();

    public abstract void setRideId(String rideId);
}
