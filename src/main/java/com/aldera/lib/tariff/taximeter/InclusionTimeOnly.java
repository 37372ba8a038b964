/*
 * Tracks a remaining free-time allowance over a stream of track inputs. apply returns the next
 * inclusion state and the inputs to pass on. Data and idle inputs both consume time through
 * accountTime, and other inputs pass through with this state kept. When the time is used up, the
 * state becomes InclusionEmpty and an EndOfInclusionTrackInput is placed either after the input
 * or, after a split, inside it.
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

final class InclusionTimeOnly implements TaximeterInclusion {

    /**
     * Remaining free time in the units of getDurationTotal; zero or less counts as spent.
     */
    private final long freeTime;

    InclusionTimeOnly(long freeTime) {
        this.freeTime = freeTime;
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
        if (freeTime <= 0L || trackInput instanceof EndOfInclusionTrackInput) {
            result =
                    Tuple.create(InclusionEmpty.<TaximeterInclusion>getInstance(),
                            Arrays.asList(EndOfInclusionTrackInput.getInstance(), trackInput));
        } else if (trackInput instanceof TrackDataInput) {
            final TrackDataInput dataInput = (TrackDataInput) trackInput;
            result = accountTime(dataInput.getDurationTotal(), dataInput, dataInput);
        } else if (trackInput instanceof TrackIdleInput) {
            final TrackIdleInput idleInput = (TrackIdleInput) trackInput;
            result = accountTime(idleInput.getDurationTotal(), idleInput, idleInput);
        } else {
            // Other inputs neither consume time nor change the state.
            result = Tuple.create(this, Collections.singletonList(trackInput));
        }
        return result;
    }

    /**
     * Takes the input twice, as the TrackInput emitted whole and as the Decomposable split when it
     * overruns, so one method serves both data and idle inputs.
     */
    private <V extends TrackInput> Tuple<TaximeterInclusion, List<TrackInput>> accountTime(final long duration,
                                                                                           final TrackInput trackInput,
                                                                                           final Decomposable<V> decomposable) {
        final List<TrackInput> inputs = new ArrayList<>();
        final long freeDuration = this.freeTime - duration;

        final TaximeterInclusion inclusion;
        // there are still minutes left
        if (freeDuration > 0L) {
            inputs.add(trackInput);
            inclusion = new InclusionTimeOnly(freeDuration);
        } else if (freeDuration == 0L) {
            inputs.add(trackInput);
            inputs.add(EndOfInclusionTrackInput.getInstance());
            inclusion = InclusionEmpty.getInstance();
        } else {
            // split the item
            final BigDecimal scale =
                    new BigDecimal(freeTime).divide(new BigDecimal(duration), Defaults.mathContext);
            // Example: 60 free and a duration of 90 give freeDuration -30 and a fraction 60/90 for
            // decompose; split.one precedes the end marker and split.two follows it.
            final Tuple<V, V> split = decomposable.decompose(scale);
            inputs.add(split.one);
            inputs.add(EndOfInclusionTrackInput.getInstance());
            inputs.add(split.two);
            inclusion = InclusionEmpty.getInstance();
        }
        return Tuple.create(inclusion, inputs);
    }

    long getFreeTime() {
        return freeTime;
    }

    @Override
    public String toString() {
        return "InclusionTimeOnly{" +
                "freeTime=" + freeTime +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InclusionTimeOnly that = (InclusionTimeOnly) o;
        return getFreeTime() == that.getFreeTime();
    }

    @Override
    public int hashCode() {
        // Same folding as Long.hashCode, consistent with equals on freeTime.
        return (int) (getFreeTime() ^ (getFreeTime() >>> 32));
    }
}
