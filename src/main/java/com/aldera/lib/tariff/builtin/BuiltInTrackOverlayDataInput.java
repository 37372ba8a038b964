/*
 * Marks a geolocation with an overlay that carries no distance or duration: every quantity reads
 * as zero and only the geolocation id is stored. It cannot be merged or split, because add and
 * decompose throw UnsupportedOperationException. isEmpty returns false even though all quantities
 * are zero, so an overlay never counts as an empty segment. Equality and hash use the geolocation
 * id alone.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.AbstractTrackInput;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;

public final class BuiltInTrackOverlayDataInput extends AbstractTrackInput implements TrackDataInput {

    private final long geolocationId;

    /**
     * Passes the fixed label "overlay" to AbstractTrackInput; create adds no checks, so any id is
     * accepted.
     */
    private BuiltInTrackOverlayDataInput(long geolocationId) {
        super("overlay");
        this.geolocationId = geolocationId;
    }

    public static BuiltInTrackOverlayDataInput create(long geolocationId) {
        return new BuiltInTrackOverlayDataInput(geolocationId);
    }

    @Override
    public long getGeolocationId() {
        return geolocationId;
    }

    @Override
    public long getDistanceAccounted() {
        return 0;
    }

    @Override
    public long getDistanceTotal() {
        return 0;
    }

    @Override
    public long getDurationAccounted() {
        return 0;
    }

    @Override
    public long getDurationTotal() {
        return 0;
    }

    /**
     * Throws whatever the argument is, including another overlay of the same geolocation.
     */
    @Override
    public TrackDataInput add(TrackDataInput other) {
        throw new UnsupportedOperationException(String.format("Impossible to add something to %s", getClass().getCanonicalName()));
    }

    @Override
    public Tuple<TrackDataInput, TrackDataInput> decompose(BigDecimal factor) {
        throw new UnsupportedOperationException(String.format("Impossible to decompose something to %s", getClass().getCanonicalName()));
    }

    @Override
    public String toString() {
        return "BuiltInTrackOverlayDataInput{" +
                "geolocationId=" + geolocationId +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BuiltInTrackOverlayDataInput that = (BuiltInTrackOverlayDataInput) o;

        return geolocationId == that.geolocationId;

    }

    @Override
    public int hashCode() {
        return (int) (geolocationId ^ (geolocationId >>> 32));
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
