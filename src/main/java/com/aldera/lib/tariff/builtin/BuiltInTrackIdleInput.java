/*
 * Holds an immutable idle duration that can be merged and split. The constructor is private and is
 * called only from create, which rejects a negative duration, so add and decompose throw rather
 * than produce a negative part.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.AbstractTrackInput;
import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.TrackIdleInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;

public class BuiltInTrackIdleInput extends AbstractTrackInput implements TrackIdleInput {

    private final long durationTotal;

    /**
     * Passes the fixed label "idle" to AbstractTrackInput.
     */
    private BuiltInTrackIdleInput(long durationTotal) {
        super("idle");
        this.durationTotal = durationTotal;
    }

    public static TrackIdleInput create(long durationTotal) {
        if (durationTotal < 0) throw new IllegalArgumentException("Duration may take only non negative values");
        return new BuiltInTrackIdleInput(durationTotal);
    }

    @Override
    public long getDurationTotal() {
        return durationTotal;
    }

    @Override
    public TrackIdleInput add(TrackIdleInput other) {
        // The sum goes back through create, so an other duration that brings the total below zero
        // is rejected.
        return create(getDurationTotal() + other.getDurationTotal());
    }

    @Override
    public Tuple<TrackIdleInput, TrackIdleInput> decompose(BigDecimal factor) {
        // longValue truncates the fractional part. The factor range is not checked
        // here, so a factor outside [0..1] can make either part negative and fail in create.
        TrackIdleInput first = create(new BigDecimal(getDurationTotal()).multiply(factor, Defaults.mathContext).longValue());
        // The second part is the remainder, so the two parts sum to the original: durationTotal=10
        // with factor 0.35 gives 3 and 7.
        TrackIdleInput second = create(getDurationTotal() - first.getDurationTotal());
        return Tuple.create(first, second);
    }

    @Override
    public boolean isEmpty() {
        return durationTotal == 0;
    }

    @Override
    public String toString() {
        return "BuiltInTrackIdleInput{" +
                "durationTotal=" + durationTotal +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a subclass instance with the same duration is not
        // equal.
        if (o == null || getClass() != o.getClass()) return false;

        BuiltInTrackIdleInput that = (BuiltInTrackIdleInput) o;

        return getDurationTotal() == that.getDurationTotal();

    }

    @Override
    public int hashCode() {
        return (int) (getDurationTotal() ^ (getDurationTotal() >>> 32));
    }
}
