/*
 * Tracks a remaining free-distance allowance and marks in the stream of track inputs where it runs
 * out. Each apply call takes one input and returns the next inclusion state plus the inputs to
 * pass on. Data inputs reduce the allowance, and other inputs pass through unchanged. When the
 * allowance reaches zero, the state becomes the shared InclusionEmpty and an
 * EndOfInclusionTrackInput is inserted. Instances are immutable, so callers must carry forward the
 * returned inclusion.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.EndOfInclusionTrackInput;
import com.aldera.lib.tariff.TaximeterInclusion;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class InclusionDistanceOnly implements TaximeterInclusion {

    /**
     * Remaining free distance, in the units of TrackDataInput.getDistanceTotal; zero or less
     * counts as already spent.
     */
    private final long freeDistance;

    InclusionDistanceOnly(long freeDistance) {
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
        final TaximeterInclusion inclusion;
        final List<TrackInput> inputs;
        // ends if it's finished
        if (freeDistance <= 0 || trackInput instanceof EndOfInclusionTrackInput) {
            inclusion = InclusionEmpty.getInstance();
            inputs = Arrays.asList(EndOfInclusionTrackInput.getInstance(), trackInput);
        } else if (trackInput instanceof TrackDataInput) {
            inputs = new ArrayList<>();
            final TrackDataInput dataInput = (TrackDataInput) trackInput;
            // Shadows the field with the distance that would remain after this input.
            final long freeDistance = this.freeDistance - dataInput.getDistanceTotal();
            // decrease of the distance
            if (freeDistance > 0L) {
                inputs.add(dataInput);
                inclusion = new InclusionDistanceOnly(freeDistance);
            } else if (freeDistance == 0L) {
                inputs.add(dataInput);
                inputs.add(EndOfInclusionTrackInput.getInstance());
                inclusion = InclusionEmpty.getInstance();
            } else {
                // split the item
                final BigDecimal scale =
                        new BigDecimal(this.freeDistance).divide(new BigDecimal(dataInput.getDistanceTotal()), Defaults.mathContext);
                // Example: with 300 left and an input of 500, the remainder is -200 and the
                // fraction 300/500 = 0.6 goes to decompose; split.one is emitted before the end
                // marker and split.two after it.
                final Tuple<TrackDataInput, TrackDataInput> split = dataInput.decompose(scale);
                inputs.add(split.one);
                inputs.add(EndOfInclusionTrackInput.getInstance());
                inputs.add(split.two);
                inclusion = InclusionEmpty.getInstance();
            }
        } else {
            // Inputs other than track data, such as idle time, do not consume distance and keep
            // this state.
            inclusion = this;
            inputs = Collections.singletonList(trackInput);
        }
        return Tuple.create(inclusion, inputs);
    }

    long getFreeDistance() {
        return freeDistance;
    }

    @Override
    public String toString() {
        return "InclusionDistanceOnly{" +
                "freeDistance=" + freeDistance +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InclusionDistanceOnly that = (InclusionDistanceOnly) o;
        return getFreeDistance() == that.getFreeDistance();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit value into an int the same way Long.hashCode does, matching equals on
        // freeDistance alone.
        return (int) (getFreeDistance() ^ (getFreeDistance() >>> 32));
    }
}
