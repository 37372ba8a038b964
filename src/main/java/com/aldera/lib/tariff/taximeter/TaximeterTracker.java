/*
 * Accumulates a trip's track inputs as an immutable sequence. Each apply returns a new tracker in
 * which the input is either appended or merged into the last element, and the receiver is left
 * unchanged. apply picks a predicate and combiner pair by input kind, and acceptInput runs the
 * shared append-or-merge step with them. computeTotal folds the sequence into a
 * TaximeterTrackerSummary once and caches it. compacted and toList return lists the caller owns,
 * while iterator walks the backing array directly.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.EndOfInclusionTrackInput;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackIdleInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Predicate;
import com.aldera.lib.tariff.functional.Tuple;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class TaximeterTracker implements Function<TrackInput, TaximeterTracker>, Serializable, Iterable<TrackInput> {

    /**
     * Any idle input that follows an idle tail matches, whatever either one contains, so a run of
     * idle inputs collapses into one entry.
     */
    private static final Predicate<Tuple<TrackInput, TrackIdleInput>> idleTailPredicate = new Predicate<Tuple<TrackInput, TrackIdleInput>>() {
        @Override
        public boolean test(final Tuple<TrackInput, TrackIdleInput> tuple) {
            return tuple.one instanceof TrackIdleInput;
        }
    };

    private static final Predicate<Tuple<TrackInput, TrackDataInput>> activityTailPredicate = new Predicate<Tuple<TrackInput, TrackDataInput>>() {
        @Override
        public boolean test(final Tuple<TrackInput, TrackDataInput> tuple) {
            // Matches only a data tail with the same geolocation id, so a data input that follows
            // an idle or end-of-inclusion tail is appended rather than merged.
            return tuple.one instanceof TrackDataInput && ((TrackDataInput) tuple.one).getGeolocationId() == tuple.two.getGeolocationId();
        }
    };

    /**
     * Matches only when the tail is itself an end-of-inclusion input, so consecutive
     * end-of-inclusion inputs collapse into a single entry.
     */
    private static final Predicate<Tuple<TrackInput, EndOfInclusionTrackInput>> endOfInclusionPredicate = new Predicate<Tuple<TrackInput, EndOfInclusionTrackInput>>() {
        @Override
        public boolean test(final Tuple<TrackInput, EndOfInclusionTrackInput> tuple) {
            return tuple.one instanceof EndOfInclusionTrackInput;
        }
    };

    private static final Function<Tuple<TrackInput, TrackIdleInput>, TrackIdleInput> idleTailCombiner = new Function<Tuple<TrackInput, TrackIdleInput>, TrackIdleInput>() {
        @Override
        public TrackIdleInput apply(final Tuple<TrackInput, TrackIdleInput> tuple) {
            // tuple.one is the existing tail, so the result is tail.add(new input).
            return ((TrackIdleInput) tuple.one).add(tuple.two);
        }
    };

    private static final Function<Tuple<TrackInput, TrackDataInput>, TrackDataInput> activityTailCombiner = new Function<Tuple<TrackInput, TrackDataInput>, TrackDataInput>() {
        @Override
        public TrackDataInput apply(final Tuple<TrackInput, TrackDataInput> tuple) {
            return ((TrackDataInput) tuple.one).add(tuple.two);
        }
    };

    private static final Function<Tuple<TrackInput, EndOfInclusionTrackInput>, EndOfInclusionTrackInput> endOfInclusionCombiner = new Function<Tuple<TrackInput, EndOfInclusionTrackInput>, EndOfInclusionTrackInput>() {
        @Override
        public EndOfInclusionTrackInput apply(final Tuple<TrackInput, EndOfInclusionTrackInput> tuple) {
            return (EndOfInclusionTrackInput) tuple.one; // take only first EOI track input
        }
    };

    /**
     * An empty input returns the same tracker instance. Otherwise the result is always a new
     * tracker over a freshly built array, so the receiver's array is never written to.
     */
    private static <T extends TrackInput> TaximeterTracker acceptInput(
            final TaximeterTracker tracker,
            final T trackInput,
            final Predicate<Tuple<TrackInput, T>> tailPredicate,
            final Function<Tuple<TrackInput, T>, T> tailCombiner) {

        final int lastTrackInputIndex = tracker.trackInputs.length - 1;
        TaximeterTracker newTracker = tracker;

        if (!trackInput.isEmpty()) {
            if (tracker.trackInputs.length == 0) {
                newTracker = new TaximeterTracker(new TrackInput[]{trackInput});
            } else {
                // If the tail is D(g1), a new D(g1) keeps the length and replaces the last slot
                // with the combination, while a new D(g2) makes the array one longer.
                if (tailPredicate.test(new Tuple<TrackInput, T>(tracker.trackInputs[lastTrackInputIndex], trackInput))) {
                    final TrackInput[] newTrackInputs = new TrackInput[tracker.trackInputs.length];
                    // Copies every element but the last, whose slot is then filled with the merged
                    // value.
                    System.arraycopy(tracker.trackInputs, 0, newTrackInputs, 0, tracker.trackInputs.length - 1);
                    newTrackInputs[lastTrackInputIndex] = tailCombiner.apply(new Tuple<TrackInput, T>(tracker.trackInputs[lastTrackInputIndex], trackInput));
                    newTracker = new TaximeterTracker(newTrackInputs);
                } else {
                    final TrackInput[] newTrackInputs = new TrackInput[tracker.trackInputs.length + 1];
                    System.arraycopy(tracker.trackInputs, 0, newTrackInputs, 0, tracker.trackInputs.length);
                    newTrackInputs[newTrackInputs.length - 1] = trackInput;
                    newTracker = new TaximeterTracker(newTrackInputs);
                }
            }
        }

        return newTracker;
    }

    /**
     * No shown code writes to this array after construction, which is what keeps the cached
     * summary valid.
     */
    private final TrackInput[] trackInputs;
    /**
     * Lazily filled cache for computeTotal. Being transient, it is null after deserialization and
     * is rebuilt on the next call; equals and hashCode ignore it.
     */
    private transient TaximeterTrackerSummary memorizedSummary;

    public TaximeterTracker() {
        this(new TrackInput[0]);
    }

    /**
     * Stores the array without copying it, so callers must not modify it afterwards.
     */
    TaximeterTracker(final TrackInput[] trackInputs) {
        this.trackInputs = trackInputs;
    }

    /**
     * Returns the geolocation id of the earliest data input. The result is none when the tracker
     * holds no data input, for example when it holds only idle inputs.
     */
    public Option<Long> findFirstGeolocationId() {
        Option<Long> geolocationId = Option.none();

        for (TrackInput trackInput : trackInputs) {
            if (trackInput instanceof TrackDataInput) {
                geolocationId = Option.create(((TrackDataInput) trackInput).getGeolocationId());
                break;
            }
        }

        return geolocationId;
    }

    @Override
    public Iterator<TrackInput> iterator() {
        // Iterates a fixed-size list view, so remove() throws UnsupportedOperationException and
        // the backing array cannot be changed through it.
        return Arrays.asList(trackInputs).iterator();
    }

    @Override
    public TaximeterTracker apply(final TrackInput trackInput) {
        TaximeterTracker tracker = this;

        // Inputs of any other TrackInput subtype match no branch, and this tracker is returned
        // unchanged.
        if (trackInput instanceof TrackDataInput) {
            tracker = acceptInput(this, (TrackDataInput) trackInput, activityTailPredicate, activityTailCombiner);
        } else if (trackInput instanceof TrackIdleInput) {
            tracker = acceptInput(this, (TrackIdleInput) trackInput, idleTailPredicate, idleTailCombiner);
        } else if (trackInput instanceof EndOfInclusionTrackInput) {
            tracker = acceptInput(this, (EndOfInclusionTrackInput) trackInput, endOfInclusionPredicate, endOfInclusionCombiner);
        }

        return tracker;
    }

    public TaximeterTrackerSummary computeTotal() {
        long distanceTotal = 0;
        long durationTotal = 0;
        long idleTotal = 0;

        // The first null check skips locking once the cache is set. The second check, inside the
        // lock, stops a recompute when another thread filled the cache in between.
        // End-of-inclusion inputs add nothing. For example, [D(dist 100, dur 30), I(20), D(50,
        // 10)] gives (150, 40, 20).
        if (memorizedSummary == null) {
            synchronized(this) {
                if (memorizedSummary == null) {
                    for (TrackInput input : trackInputs) {
                        if (input instanceof TrackDataInput) {
                            final TrackDataInput data = (TrackDataInput) input;

                            distanceTotal += data.getDistanceTotal();
                            durationTotal += data.getDurationTotal();
                        } else if (input instanceof TrackIdleInput) {
                            idleTotal += ((TrackIdleInput) input).getDurationTotal();
                        }
                    }

                    memorizedSummary = new TaximeterTrackerSummary(distanceTotal, durationTotal, idleTotal);
                }
            }
        }

        return memorizedSummary;
    }

    public List<TrackInput> toList() {
        // Returns a copy, so changes to the list do not reach this tracker.
        return new ArrayList<>(Arrays.asList(trackInputs));
    }

    /**
     * Inputs up to and including the first end-of-inclusion input are kept as is.
     * After it, each track data input with the same geolocation id as the last kept
     * track data input is merged into that one; all other inputs are kept in order.
     *
     * @return compacted track input
     */
    public List<TrackInput> compacted() {
        final int inputLength = trackInputs.length;
        List<TrackInput> inputs;
        // With fewer than two inputs there is nothing to merge, so a plain copy is returned.
        if (inputLength >= 2) {
            final TrackInput[] trackInputs = new TrackInput[inputLength];

            int fromIndex = 0;
            // fromIndex ends one past the first end-of-inclusion input. If there is none, it ends
            // at inputLength, the second loop never runs and all inputs come back unmerged.
            for (fromIndex = 0; fromIndex < inputLength; ++fromIndex) {
                trackInputs[fromIndex] = this.trackInputs[fromIndex];
                if (trackInputs[fromIndex] instanceof EndOfInclusionTrackInput) {
                    fromIndex++;
                    break;
                }
            }
            // position of the last kept track data input
            int toIndex = fromIndex;
            // This is not reset by idle or other non-data inputs. A data input that comes after an
            // intervening idle input can therefore still merge back into an earlier slot.
            TrackDataInput prevTrackDataInput = null;
            for (int i = fromIndex; i < inputLength; ++i) {
                final TrackInput trackInput = this.trackInputs[i];
                if (trackInput instanceof TrackDataInput) {
                    final TrackDataInput trackDataInput = (TrackDataInput) trackInput;
                    // The tuple holds the current input as one and the previous input as two, so
                    // the merged value is current.add(previous), the reverse of the order used in
                    // apply.
                    if (prevTrackDataInput != null && activityTailPredicate.test(Tuple.create(trackDataInput, prevTrackDataInput))) {
                        prevTrackDataInput = activityTailCombiner.apply(Tuple.create(trackDataInput, prevTrackDataInput));
                        trackInputs[toIndex] = prevTrackDataInput;
                    } else {
                        // fromIndex is the write cursor for the compacted prefix. Reads come from
                        // this.trackInputs, so writes to the local array never clobber inputs
                        // still to be read.
                        trackInputs[fromIndex] = trackDataInput;
                        toIndex = fromIndex;
                        fromIndex++;
                        prevTrackDataInput = trackDataInput;
                    }
                } else {
                    trackInputs[fromIndex] = trackInput;
                    fromIndex++;
                }
            }
            // Merges leave trailing null slots, and collecting stops at the first one. For
            // example, [EOI, D(g1), I, D(g1), D(g2)] becomes [EOI, D(g1)+D(g1), I, D(g2)] with the
            // last slot left null.
            inputs = new ArrayList<>();
            for (TrackInput trackInput : trackInputs) {
                if (trackInput != null) {
                    inputs.add(trackInput);
                } else {
                    break;
                }
            }
        } else {
            inputs = toList();
        }

        return inputs;
    }

    public boolean isEmpty() {
        return trackInputs.length == 0;
    }

    @Override
    public String toString() {
        return "TaximeterTracker{trackInputs=" + Arrays.toString(trackInputs) + '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final TaximeterTracker that = (TaximeterTracker) o;

        // Compares elements pairwise with their own equals. The cached summary plays no part.
        return Arrays.equals(trackInputs, that.trackInputs);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(trackInputs);
    }
}
