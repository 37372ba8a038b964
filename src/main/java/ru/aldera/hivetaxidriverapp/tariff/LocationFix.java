/*
 * Value object for one fix, built either from an Android Location or from raw numbers. Equality
 * and hashing cover all three fields, so fixes can serve as set or map keys.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import android.location.Location;

/**
 * A GPS fix as kept in the track database: time, latitude and longitude.
 */
public class LocationFix {
    public long time;
    public double lat;
    public double lon;

    public LocationFix(Location location) {
        this(location.getTime(), location.getLatitude(), location.getLongitude());
    }

    public LocationFix(long time, double lat, double lon) {
        this.time = time;
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocationFix)) return false;
        LocationFix that = (LocationFix) o;
        // Double.compare makes NaN equal to NaN and tells 0.0 from -0.0, the same rules
        // Double.hashCode follows, so equal fixes always hash alike.
        return time == that.time && Double.compare(lat, that.lat) == 0 && Double.compare(lon, that.lon) == 0;
    }

    @Override
    public int hashCode() {
        // Combines the fields as 31 * (31 * h(time) + h(lat)) + h(lon), where Long.hashCode folds
        // the high and low 32 bits of time together.
        int result = Long.hashCode(time);
        result = 31 * result + Double.hashCode(lat);
        result = 31 * result + Double.hashCode(lon);
        return result;
    }
}
