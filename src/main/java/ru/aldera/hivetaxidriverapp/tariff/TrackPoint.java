/*
 * Holds one sample of a ride track: a GPS fix, an event marker or a fare change, each stamped with
 * a time in milliseconds. Marker and fare points keep zero coordinates until TaxiRide interpolates
 * them, and distanceTo reads zero coordinates as no distance. The distance, speed and detour
 * helpers feed TaxiRide's filters, and segment caches the FareSegment computed for the point when
 * a report is built.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import android.location.Location;

public class TrackPoint {
    public double latitude, longitude;
    public long time;
    /**
     * Stays 0 for plain points; TaxiRide uses 1 to 4 for idle start and end and for pause start
     * and end.
     */
    public int event = 0;
    public FareSegment segment;
    public ClassicTariff fare;

    public TrackPoint(long time, int evt) {
        this.time = time;
        this.event = evt;
    }

    public TrackPoint(Location loc)
    {
        this.latitude = loc.getLatitude();
        this.longitude = loc.getLongitude();
        this.time = loc.getTime();
    }

    public TrackPoint(ClassicTariff tariff, long time) {
        this.fare = tariff;
        this.time = time;
    }

    public TrackPoint(LocationFix record) {
        this.latitude = record.lat;
        this.longitude = record.lon;
        this.time = record.time;
    }


    public float distanceTo(TrackPoint tp)
    {
        // Either point at exactly (0, 0) counts as having no position.
        if (tp.latitude == 0 && tp.longitude == 0 || latitude == 0 && longitude == 0)
            return 0;

        double lat1 = latitude * Math.PI / 180;
        double lat2 = tp.latitude * Math.PI / 180;
        double long1 = longitude * Math.PI / 180;
        double long2 = tp.longitude * Math.PI / 180;

        // Haversine with an earth radius of 6372795 m; two points 0.001° of latitude apart come
        // out about 111 m apart.
        double distance = 2 * 6372795 * Math.asin(Math.sqrt(Math.sin(((lat2 - lat1) / 2)) * Math.sin(((lat2 - lat1) / 2)) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(((long1 - long2) / 2)) * Math.sin(((long1 - long2) / 2))));

        return (float)distance;
    }

    public float secondsBetween(TrackPoint tp)
    {
        long diff = time-tp.time;
        if(diff < 0 )
            diff=-diff;
        return diff/1000f;
    }

    public long millisBetween(TrackPoint tp)
    {
        long diff = time-tp.time;
        if(diff < 0 )
            diff=-diff;
        return diff;
    }

    float speedTo(TrackPoint tp)
    {
        // With equal times, a non-zero distance gives infinity and counts as too fast, while zero
        // distance gives NaN, which fails the comparison.
        return distanceTo(tp) / secondsBetween(tp);
    }

    public boolean isTooFast(TrackPoint tp)
    {
        // 50 m/s is 180 km/h.
        int speedLimit = 50; // meters per second
        return speedTo(tp) > speedLimit;
    }

    /**
     * The middle point tp is a detour when the angle at tp between ltp and this point is acute,
     * i.e. the track doubles back at it; event, fare and points more than 30 s apart are kept.
     */
    boolean isDetour(TrackPoint ltp, TrackPoint tp) {
        if (tp.hasEventOrFare())
            return false;

        if (secondsBetween(ltp) > 30)
            return false;

        // Works on squared degree differences, not meters; by the law of cosines, the left side is
        // smaller exactly when the angle at tp is acute.
        return ((latitude - ltp.latitude) * (latitude - ltp.latitude) + (longitude - ltp.longitude) * (longitude - ltp.longitude)) <
                ((tp.latitude - ltp.latitude) * (tp.latitude - ltp.latitude) + (tp.longitude - ltp.longitude) * (tp.longitude - ltp.longitude)) +
                        ((latitude - tp.latitude) * (latitude - tp.latitude) + (longitude - tp.longitude) * (longitude - tp.longitude));
    }

    boolean hasEventOrFare() {
        return fare != null || event != 0;
    }
}
