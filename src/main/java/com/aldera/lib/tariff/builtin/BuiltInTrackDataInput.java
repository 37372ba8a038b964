/*
 * Holds one travel segment within a single geolocation as immutable distance and duration totals,
 * each paired with the part of it that is accounted. Instances come from create, which rejects an
 * accounted value larger than its total, or from add and decompose, which build new instances
 * through the private constructor. add merges two segments of the same geolocation by summing
 * every quantity, and decompose splits one segment into two whose quantities sum back to the
 * original. equals and hashCode cover all five stored numbers, while isEmpty ignores the
 * geolocation.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.AbstractTrackInput;
import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;

public final class BuiltInTrackDataInput extends AbstractTrackInput implements TrackDataInput {

    private final long geolocationId;
    private final long distanceAccounted;
    private final long distanceTotal;
    private final long durationAccounted;
    private final long durationTotal;

    /**
     * Passes the fixed label "travel" to AbstractTrackInput and stores the values without checks;
     * code outside the class goes through create.
     */
    private BuiltInTrackDataInput(long geolocationId, long distanceAccounted, long distanceTotal, long durationAccounted, long durationTotal) {
        super("travel");
        this.geolocationId = geolocationId;
        this.distanceAccounted = distanceAccounted;
        this.distanceTotal = distanceTotal;
        this.durationAccounted = durationAccounted;
        this.durationTotal = durationTotal;
    }

    public static BuiltInTrackDataInput create(long geolocationId, long distanceAccounted, long distanceTotal, long durationAccounted, long durationTotal) {
        // Only the accounted-versus-total order is checked, so for example distanceAccounted=-5
        // with distanceTotal=0 is accepted.
        if (distanceAccounted > distanceTotal || durationAccounted > durationTotal)
            throw new IllegalArgumentException(String.format("accounted value must be always less then or equal to corresponding total. " +
                    "This error  has occurred on the following input: [geolocationId=%s, distanceAccounted=%s, distanceTotal=%s, durationAccounted=%s, durationTotal=%s]", geolocationId, distanceAccounted, distanceTotal, durationAccounted, durationTotal));
        return new BuiltInTrackDataInput(geolocationId, distanceAccounted, distanceTotal, durationAccounted, durationTotal);
    }

    @Override
    public long getGeolocationId() {
        return geolocationId;
    }

    @Override
    public long getDistanceAccounted() {
        return distanceAccounted;
    }

    @Override
    public long getDistanceTotal() {
        return distanceTotal;
    }

    @Override
    public long getDurationAccounted() {
        return durationAccounted;
    }

    @Override
    public long getDurationTotal() {
        return durationTotal;
    }

    @Override
    public TrackDataInput add(TrackDataInput other) {
        // Segments from different geolocations are refused; the result sums each of the four
        // quantities field by field and keeps this instance's geolocation.
        if (other.getGeolocationId() != getGeolocationId()) throw new IllegalArgumentException("Can accept only tracks within my geolocation");
        return new BuiltInTrackDataInput(
                getGeolocationId(),
                getDistanceAccounted() + other.getDistanceAccounted(),
                getDistanceTotal() + other.getDistanceTotal(),
                getDurationAccounted() + other.getDurationAccounted(),
                getDurationTotal() + other.getDurationTotal()
        );
    }

    @Override
    public Tuple<TrackDataInput, TrackDataInput> decompose(BigDecimal factor) {
        // Both ends of [0..1] are allowed: factor 0 gives an all-zero first part and the whole
        // segment as the second, and factor 1 gives the reverse.
        if (factor.compareTo(BigDecimal.ZERO) < 0 || factor.compareTo(BigDecimal.ONE) > 0) throw new IllegalArgumentException(String.format("Decomposition argument must be in [0..1] interval, but received factor=%s", factor));
        // Each total is scaled with Defaults.mathContext and then cut to a long by longValue,
        // which drops any fraction.
        long distanceTotalPart = new BigDecimal(getDistanceTotal()).multiply(factor, Defaults.mathContext).longValue();
        long durationTotalPart = new BigDecimal(getDurationTotal()).multiply(factor, Defaults.mathContext).longValue();
        // The first part takes as much of the accounted amount as fits in its total, so accounted
        // values fill the first part before the second. For example, distanceTotal=100,
        // distanceAccounted=60 and factor 0.7 give a first part with 60 accounted out of 70, and a
        // second with 0 out of 30.
        TrackDataInput first = new BuiltInTrackDataInput(
                getGeolocationId(),
                Math.min(distanceTotalPart, getDistanceAccounted()),
                distanceTotalPart,
                Math.min(durationTotalPart, getDurationAccounted()),
                durationTotalPart
        );
        // Each quantity of the second part is the exact remainder, so the two parts add up to this
        // instance.
        TrackDataInput second = new BuiltInTrackDataInput(
                getGeolocationId(),
                getDistanceAccounted() - first.getDistanceAccounted(),
                getDistanceTotal() - first.getDistanceTotal(),
                getDurationAccounted() - first.getDurationAccounted(),
                getDurationTotal() - first.getDurationTotal()
        );
        return Tuple.create(first, second);
    }

    @Override
    public String toString() {
        return "BuiltInTrackDataInput{" +
                "geolocationId=" + geolocationId +
                ", distanceAccounted=" + distanceAccounted +
                ", distanceTotal=" + distanceTotal +
                ", durationAccounted=" + durationAccounted +
                ", durationTotal=" + durationTotal +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so this is never equal to another TrackDataInput
        // implementation holding the same numbers.
        if (o == null || getClass() != o.getClass()) return false;

        BuiltInTrackDataInput that = (BuiltInTrackDataInput) o;

        if (getGeolocationId() != that.getGeolocationId()) return false;
        if (getDistanceAccounted() != that.getDistanceAccounted()) return false;
        if (getDistanceTotal() != that.getDistanceTotal()) return false;
        if (getDurationAccounted() != that.getDurationAccounted()) return false;
        return getDurationTotal() == that.getDurationTotal();

    }

    @Override
    public int hashCode() {
        int result = (int) (getGeolocationId() ^ (getGeolocationId() >>> 32));
        result = 31 * result + (int) (getDistanceAccounted() ^ (getDistanceAccounted() >>> 32));
        result = 31 * result + (int) (getDistanceTotal() ^ (getDistanceTotal() >>> 32));
        result = 31 * result + (int) (getDurationAccounted() ^ (getDurationAccounted() >>> 32));
        result = 31 * result + (int) (getDurationTotal() ^ (getDurationTotal() >>> 32));
        return result;
    }

    @Override
    public boolean isEmpty() {
        // A segment whose four quantities are all zero counts as empty whatever its geolocation.
        return getDistanceAccounted() == 0 && getDistanceTotal() == 0 && getDurationAccounted() == 0 && getDurationTotal() == 0;
    }
}
