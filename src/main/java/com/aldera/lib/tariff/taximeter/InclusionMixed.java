/*
 * Tracks free time and free distance together and ends the inclusion as soon as either one is used
 * up. apply takes one track input at a time and returns the next inclusion state with the inputs
 * to pass on. Data inputs consume both allowances, idle inputs consume only time, and other inputs
 * pass through. When an input exhausts an allowance, accountTimeOnly or accountDistanceOnly either
 * emits it whole followed by an EndOfInclusionTrackInput or splits it around that marker, and the
 * state becomes InclusionEmpty.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.Decomposable;
import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.EndOfInclusionTrackInput;
import com.aldera.lib.tariff.TaximeterInclusion;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackIdleInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class InclusionMixed implements TaximeterInclusion {

    private final long freeTime;
    private final long freeDistance;

    InclusionMixed(long freeTime, long freeDistance) {
        this.freeTime = freeTime;
        this.freeDistance = freeDistance;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEmpty() {
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public Tuple<TaximeterInclusion, List<TrackInput>> apply(final TrackInput trackInput) {
        final Tuple<TaximeterInclusion, List<TrackInput>> result;
        // ends if it's finished
        if (freeTime <= 0L || freeDistance <= 0L || trackInput instanceof EndOfInclusionTrackInput) {
            result =
                    Tuple.create(InclusionEmpty.<TaximeterInclusion>getInstance(),
                            Arrays.asList(EndOfInclusionTrackInput.getInstance(), trackInput));
        } else if (trackInput instanceof TrackDataInput) {
            final TrackDataInput dataInput = (TrackDataInput) trackInput;
            // Both locals shadow the fields and hold what would remain after this input.
            final long freeTime = this.freeTime - dataInput.getDurationTotal();
            final long freeDistance = this.freeDistance - dataInput.getDistanceTotal();
            // Time is checked first: once this input uses up the free time, the outcome and any
            // split depend on time alone, even if distance would also run out.
            if (freeTime <= 0L) {
                result = accountTimeOnly(dataInput.getDurationTotal(), dataInput, dataInput);
            } else {
                if (freeDistance <= 0L) {
                    // Receives the reduced remainder, which is zero or negative here: zero ends
                    // the inclusion after the whole input, and negative splits it.
                    result = accountDistanceOnly(freeDistance, dataInput);
                } else {
                    final TaximeterInclusion inclusion = new InclusionMixed(freeTime, freeDistance);
                    result = Tuple.create(inclusion, Collections.<TrackInput>singletonList(dataInput));
                }
            }
        } else if (trackInput instanceof TrackIdleInput) {
            final TrackIdleInput idleInput = (TrackIdleInput) trackInput;
            // Idle time consumes only the time allowance; accountTimeOnly carries freeDistance
            // over unchanged while time remains.
            result = accountTimeOnly(idleInput.getDurationTotal(), idleInput, idleInput);
        } else {
            // As in the single-allowance inclusions, other input types pass through unchanged.
            result = Tuple.<TaximeterInclusion, List<TrackInput>>create(this, Collections.singletonList(trackInput));
        }
        return result;
    }

    /**
     * Charges duration against the free time. The input is passed twice, once as the TrackInput
     * emitted whole and once as the Decomposable used for a split, so one method serves both data
     * and idle inputs.
     */
    private <V extends TrackInput> Tuple<TaximeterInclusion, List<TrackInput>> accountTimeOnly(final long duration,
                                                                                               final TrackInput trackInput,
                                                                                               final Decomposable<V> decomposable) {
        final List<TrackInput> inputs = new ArrayList<>();
        final long freeDuration = this.freeTime - duration;
        final TaximeterInclusion inclusion;
        // there are still minutes left
        if (freeDuration > 0L) {
            inputs.add(trackInput);
            inclusion = new InclusionMixed(freeDuration, freeDistance);
        } else if (freeDuration == 0L) {
            inputs.add(trackInput);
            inputs.add(EndOfInclusionTrackInput.getInstance());
            inclusion = InclusionEmpty.getInstance();
        } else {
            // split the item
            final BigDecimal scale =
                    new BigDecimal(freeTime).divide(new BigDecimal(duration), Defaults.mathContext);
            // Example: 60 free and a duration of 90 give -30 above and a fraction 60/90, rounded
            // by Defaults.mathContext, for decompose; split.one goes before the end marker and
            // split.two after.
            final Tuple<V, V> split = decomposable.decompose(scale);
            inputs.add(split.one);
            inputs.add(EndOfInclusionTrackInput.getInstance());
            inputs.add(split.two);
            inclusion = InclusionEmpty.getInstance();
        }
        return Tuple.<TaximeterInclusion, List<TrackInput>>create(inclusion, inputs);
    }

    /**
     * Emits the data input whole, ends the inclusion after it, or splits it, depending on the sign
     * of the passed remainder. A split uses the share of the input's distance still covered by
     * this.freeDistance.
     */
    private Tuple<TaximeterInclusion, List<TrackInput>> accountDistanceOnly(final long freeDistance,
                                                                            final TrackDataInput dataInput) {
        final List<TrackInput> inputs = new ArrayList<>();
        final TaximeterInclusion inclusion;
        // there is still distance left
        if (freeDistance > 0L) {
            inputs.add(dataInput);
            inclusion = new InclusionMixed(this.freeTime - dataInput.getDurationTotal(), freeDistance);
        } else if (freeDistance == 0L) {
            inputs.add(dataInput);
            inputs.add(EndOfInclusionTrackInput.getInstance());
            inclusion = InclusionEmpty.getInstance();
        } else {
            // split the item
            final BigDecimal scale =
                    new BigDecimal(this.freeDistance).divide(new BigDecimal(dataInput.getDistanceTotal()), Defaults.mathContext);
            // Example: 400 free against an input distance of 1000 passes the fraction 0.4 to
            // decompose.
            final Tuple<TrackDataInput, TrackDataInput> split = dataInput.decompose(scale);
            inputs.add(split.one);
            inputs.add(EndOfInclusionTrackInput.getInstance());
            inputs.add(split.two);
            inclusion = InclusionEmpty.getInstance();
        }
        return Tuple.create(inclusion, inputs);
    }

    public long getFreeTime() {
        return freeTime;
    }

    public long getFreeDistance() {
        return freeDistance;
    }

    @Override
    public String toString() {
        return "InclusionMixed{" +
                "freeTime=" + freeTime +
                ", freeDistance=" + freeDistance +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InclusionMixed that = (InclusionMixed) o;
        if (getFreeTime() != that.getFreeTime()) return false;
        return getFreeDistance() == that.getFreeDistance();
    }

    @Override
    public int hashCode() {
        // Combines both folded longs with the usual 31 multiplier, matching equals on freeTime and
        // freeDistance.
        int result = (int) (getFreeTime() ^ (getFreeTime() >>> 32));
        result = 31 * result + (int) (getFreeDistance() ^ (getFreeDistance() >>> 32));
        return result;
    }
}
