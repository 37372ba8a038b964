/*
 * Orders track points by time, earliest first. TaxiRide.resumeRide sorts its pending points with
 * it, and its stable sort keeps equal-time points in their added order.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import java.util.Comparator;

class TrackPointComparator implements Comparator
{
    final TaxiRide ride;

    TrackPointComparator(TaxiRide _ride) { ride = _ride; }

    @Override
    public int compare(Object o1, Object o2) {
        return compareTimes((TrackPoint) o1, (TrackPoint) o2);
    }

    public int compareTimes(TrackPoint p1, TrackPoint p2) {
        // Returns 0 for equal times.
        return p1.time < p2.time ? -1 : (p1.time > p2.time ? 1 : 0);
    }
}
