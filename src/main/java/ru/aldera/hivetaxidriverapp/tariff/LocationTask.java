/*
 * Passes one GPS event to the ride's addLocation on a separate thread, so the bus subscriber
 * returns without waiting for the ride's lock.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;

class LocationTask extends Thread
{
    final TaxiRide ride;
    final BusGPSLocation event;

    LocationTask(TaxiRide _ride, BusGPSLocation _event) {
        ride = _ride;
        event = _event;
    }

    @Override
    public void run() {
        ride.addLocation(event.location);
    }
}
