/*
 * Terminal inclusion state, shared as a single instance. It reports itself empty and hands every
 * input back unchanged with itself as the next state, so an ended inclusion stays ended.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.TaximeterInclusion;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.util.Collections;
import java.util.List;

final class InclusionEmpty implements TaximeterInclusion {

    private static final TaximeterInclusion instance = new InclusionEmpty();

    public static TaximeterInclusion getInstance() {
        return instance;
    }

    /**
     * Set to 1 by the private constructor and used only as the hash code.
     */
    private final int marker;

    private InclusionEmpty() {
        marker = 1;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEmpty() {
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public Tuple<TaximeterInclusion, List<TrackInput>> apply(final TrackInput trackInput) {
        return Tuple.create(this, Collections.singletonList(trackInput));
    }

    @Override
    public String toString() {
        return "InclusionEmpty{}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Any InclusionEmpty counts as equal, so the constant hash code stays consistent.
        return o instanceof InclusionEmpty;
    }

    @Override
    public int hashCode() {
        return marker;
    }
}
