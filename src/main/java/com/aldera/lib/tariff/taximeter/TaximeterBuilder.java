/*
 * Collects tariff settings through chained setters and turns them into a Taximeter in build(). The
 * setters only record values: rounding factors, included minutes and kilometers per geolocation,
 * time and distance interval tables per geolocation, option definitions, idle and
 * additional-address costs, and the main geolocation. build() converts the recorded units into the
 * ones the meter works in (milliseconds to minutes, meters to kilometers, each followed by its
 * rounding) and hands the resulting cost functions to a TaximeterFsmImpl. It then pairs that FSM
 * with an inclusion lookup built from the included amounts. setMainGeolocationId must be called
 * before build(), which otherwise throws IllegalStateException.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.Defaults$Projection;
import com.aldera.lib.tariff.Rounding;
import com.aldera.lib.tariff.Taximeter;
import com.aldera.lib.tariff.TaximeterInclusion;
import com.aldera.lib.tariff.Value;
import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Functions;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.PartialFunction;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.util.CostPerUnitFunction;
import com.aldera.lib.tariff.util.Objects;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TaximeterBuilder {
    /**
     * Rounding functions start as identity, so a quantity stays unrounded until its rounding
     * setter is called. Each later call replaces the previous factor.
     */
    private Function<BigDecimal, BigDecimal> distanceRounding = Functions.identity();
    private Function<BigDecimal, BigDecimal> timeRounding = Functions.identity();
    private Function<BigDecimal, BigDecimal> costRounding = Functions.identity();

    /**
     * Per geolocation id, a list of (interval start, amount per unit) pairs kept in the order they
     * were added. No sorting or de-duplication happens here; the list goes as it is to
     * IntervalCostFunctionFactory.createRaw.
     */
    private Map<Long, List<Tuple<BigDecimal, BigDecimal>>> timeCostIntervals = new HashMap<Long, List<Tuple<BigDecimal, BigDecimal>>>();
    private Map<Long, List<Tuple<BigDecimal, BigDecimal>>> distanceCostIntervals = new HashMap<Long, List<Tuple<BigDecimal, BigDecimal>>>();

    /**
     * Option definitions by option id, where a second setOptionCost with the same id replaces the
     * first. build() hands this map itself, not a copy, to the FSM, so setOptionCost calls made
     * after build() also reach that taximeter.
     */
    private Map<Long, TaximeterOption> optionTable = new HashMap<Long, TaximeterOption>();
    /**
     * Defaults to CostPerUnitFunction.ZERO, so additional addresses are charged nothing until
     * setAdditionalAddressCost is called.
     */
    private Function<BigDecimal, Tuple<BigDecimal, BigDecimal>> addAddressCostFunction = CostPerUnitFunction.ZERO;
    private BigDecimal idleMinuteCost = BigDecimal.ZERO;

    /**
     * Included minutes and kilometers per geolocation id, stored in the caller's units. They are
     * converted to milliseconds and meters only in createInclusionInference. An id may appear in
     * one map, in both or in neither.
     */
    private Map<Long, BigDecimal> includedMinutes = new HashMap<Long, BigDecimal>();
    private Map<Long, BigDecimal> includedKilometers = new HashMap<Long, BigDecimal>();

    /**
     * Empty until setMainGeolocationId is called; build() refuses to run without it.
     */
    private Option<Long> mainGeolocationId = Option.none();

    public TaximeterBuilder() {}

    /**
     * Records the included minutes under geolocation id 0. A later call for the same id replaces
     * the value.
     */
    public TaximeterBuilder setTimeIncluded(BigDecimal minutes) {
        return setTimeIncluded(0L, minutes);
    }

    public TaximeterBuilder setDistanceIncluded(BigDecimal kilometers) {
        return setDistanceIncluded(0L, kilometers);
    }

    /**
     * A null amount is rejected with the given message before the map is touched. A repeated id
     * overwrites the earlier value.
     */
    public TaximeterBuilder setTimeIncluded(long geolocationId, BigDecimal minutes) {
        includedMinutes.put(geolocationId, Objects.requireNotNull(minutes, "Not allowed to give 'null' minutes"));

        return this;
    }

    public TaximeterBuilder setDistanceIncluded(long geolocationId, BigDecimal kilometers) {
        includedKilometers.put(geolocationId, Objects.requireNotNull(kilometers, "Not allowed to give 'null' kilometers"));

        return this;
    }

    /**
     * The resulting function is applied to kilometers, after build() has converted the meters
     * reported by tracking.
     */
    public TaximeterBuilder setDistanceRounding(BigDecimal factor) {
        distanceRounding = Rounding.byFactor(factor);
        return this;
    }

    /**
     * Applied to minutes after the milliseconds-to-minutes conversion, both for the time interval
     * tiers and for idle time.
     */
    public TaximeterBuilder setTimeRounding(BigDecimal factor) {
        timeRounding = Rounding.byFactor(factor);
        return this;
    }

    /**
     * Applied once to the summed fare in TaximeterFsmImpl.apply; the difference it makes is listed
     * as a rounding item.
     */
    public TaximeterBuilder setCostRounding(BigDecimal factor) {
        costRounding = Rounding.byFactor(factor);
        return this;
    }

    /**
     * The cost is per minute: build() converts idle milliseconds to minutes, rounds them with the
     * time rounding, then prices them with a CostPerUnitFunction built from this cost.
     */
    public TaximeterBuilder setIdleCost(BigDecimal cost) {
        this.idleMinuteCost = Objects.requireNotNull(cost, "Idle cost per minute can not be null");
        return this;
    }

    public TaximeterBuilder setAdditionalAddressCost(BigDecimal cost) {
        this.addAddressCostFunction = new CostPerUnitFunction(
                Objects.requireNotNull(cost, "Additional address cost could not be null"));
        return this;
    }

    /**
     * Appends one tier to this geolocation's time table. build() gives the tier function a
     * milliseconds-to-minutes conversion followed by the time rounding.
     */
    public TaximeterBuilder setTimeCostInterval(long geolocationId, BigDecimal intervalStart, BigDecimal amountPerUnit) {
        updateIntervalMap(timeCostIntervals, geolocationId, intervalStart, amountPerUnit);
        return this;
    }

    public TaximeterBuilder setDistanceCostInterval(long geolocationId, BigDecimal intervalStart, BigDecimal amountPerUnit) {
        updateIntervalMap(distanceCostIntervals, geolocationId, intervalStart, amountPerUnit);
        return this;
    }

    public TaximeterBuilder setMainGeolocationId(long geolocationId) {
        this.mainGeolocationId = Option.create(geolocationId);

        return this;
    }

    /**
     * Builds a lookup from geolocation id to its included allowance. Each configured id gets one
     * InclusionInference, chained with orElse in front of a ZeroInclusionInference fallback. The
     * set merges the ids of both maps, so each id is added once and the chain order cannot change
     * the result. Any id with no configured allowance falls through to the fallback and gets
     * InclusionEmpty.
     */
    private Function<Long, TaximeterInclusion> createInclusionInference() {
        Set<Long> geolocationIds = new HashSet<Long>();

        geolocationIds.addAll(includedMinutes.keySet());
        geolocationIds.addAll(includedKilometers.keySet());

        PartialFunction<Long, TaximeterInclusion> inference = new ZeroInclusionInference();

        // For an id present in only one map, the other map lookup returns null before being
        // wrapped by Option.create. Only the configured amount is converted, minutes to
        // milliseconds or kilometers to meters.
        for (Long id : geolocationIds) {
            //@formatter:off
            TaximeterInclusion inclusion = TaximeterInclusionFactory.create(
                    Option.create(this.includedMinutes.get(id))
                            .map(Defaults$Projection.minutesToMilliseconds),
                    Option.create(this.includedKilometers.get(id))
                            .map(Defaults$Projection.kilometersToMeters)
            );
            //@formatter:on

            inference = new InclusionInference(id, inclusion).orElse(inference);
        }

        return inference;
    }

    //@formatter:off
    private static void updateIntervalMap(
            Map<Long, List<Tuple<BigDecimal, BigDecimal>>> map,
            long geolocationId,
            BigDecimal intervalStart,
            BigDecimal amountPerUnit
    ) {
    //@formatter:on
        List<Tuple<BigDecimal, BigDecimal>> list = map.get(geolocationId);

        // This is the first tier for this id, so the list is created and stored, and later calls
        // append to the same list.
        if (list == null) {
            list = new ArrayList<Tuple<BigDecimal, BigDecimal>>();
            map.put(geolocationId, list);
        }

        list.add(
                Tuple.create(
                        Objects.requireNotNull(intervalStart, "Interval start value must be not null"),
                        Objects.requireNotNull(amountPerUnit, "Amount per unit in given interval must be not null")
                )
        );
    }

    public TaximeterBuilder setOptionCost(long optionId, String name, Value value) {
        //@formatter:off
        TaximeterOption option = new TaximeterOption(
                optionId,
                Objects.requireNotNull(name, "Option's name is mandatory"),
                Objects.requireNotNull(value, "Option value can not be null")
        );
        //@formatter:on

        optionTable.put(optionId, option);

        return this;
    }

    /**
     * Copies into a new HashMap with the same keys, running each value through mapper once. The
     * input map is left unchanged.
     */
    private static <A, B> Map<Long, B> mapValues(Map<Long, A> map, Function<A, B> mapper) {
        Map<Long, B> result = new HashMap<Long, B>();

        for (Map.Entry<Long, A> e : map.entrySet()) {
            result.put(e.getKey(), mapper.apply(e.getValue()));
        }

        return result;
    }

    /**
     * The rounding functions and idle cost are read at this moment, so setter calls made later
     * affect only later builds. The FSM is created before the main geolocation check, but a
     * missing id still throws before anything is returned.
     */
    public Taximeter build() {
        //@formatter:off
        Function<Long, BigDecimal> roundMinutes = Functions
                .andThen(
                        Defaults$Projection.millisecondsToMinutes, 
                        timeRounding
                );
        //@formatter:on

        Function<Long, Tuple<BigDecimal, BigDecimal>> idleFunction = Functions.andThen(roundMinutes,
                new CostPerUnitFunction(idleMinuteCost));

        // Copied into a final local so the anonymous class below can capture it. This also fixes
        // the rounding in effect now, instead of reading the field each time a fare is computed.
        final Function<BigDecimal, BigDecimal> distanceRounding = this.distanceRounding;

        //@formatter:off
        Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> distanceCost = mapValues(distanceCostIntervals,
                new Function<List<Tuple<BigDecimal, BigDecimal>>, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>>() {
                    @Override
                    public BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> apply(List<Tuple<BigDecimal, BigDecimal>> input) {
                        // createRaw receives this geolocation's tier list together with a
                        // projection from meters to rounded kilometers.
                        return IntervalCostFunctionFactory.createRaw(
                                input,
                                Functions.andThen(
                                        Defaults$Projection.metersToKilometers,
                                        distanceRounding
                                )
                        );
                    }
                });
        //@formatter:on

        final Function<BigDecimal, BigDecimal> timeRounding = this.timeRounding;

        //@formatter:off
        Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> timeCost = mapValues(timeCostIntervals,
                new Function<List<Tuple<BigDecimal, BigDecimal>>, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>>() {
                    @Override
                    public BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> apply(List<Tuple<BigDecimal, BigDecimal>> input) {
                        // Same as for distance, with a projection from milliseconds to rounded
                        // minutes.
                        return IntervalCostFunctionFactory.createRaw(
                                input,
                                Functions.andThen(
                                        Defaults$Projection.millisecondsToMinutes,
                                        timeRounding
                                )
                        );
                    }
                });
        //@formatter:on

        TaximeterFsmImpl fsm = new TaximeterFsmImpl(
                costRounding,
                idleFunction,
                distanceCost,
                timeCost,
                optionTable,
                addAddressCostFunction
        );

        Function<Long, TaximeterInclusion> inclusionFunction = createInclusionInference();

        if (mainGeolocationId.isEmpty()) {
            throw new IllegalStateException("Main geolocation ID is not specified");
        }

        return new TaximeterImpl(inclusionFunction, fsm, mainGeolocationId.get());
    }

    /**
     * Partial function defined for exactly one geolocation id, returning the allowance configured
     * for it. createInclusionInference chains these with orElse.
     */
    static final class InclusionInference extends PartialFunction<Long, TaximeterInclusion> {

        private final long geolocationId;
        private final TaximeterInclusion inclusion;

        InclusionInference(long geolocationId, TaximeterInclusion inclusion) {
            this.geolocationId = geolocationId;
            this.inclusion = inclusion;
        }

        @Override
        protected TaximeterInclusion apply0(Long x) {
            return inclusion;
        }

        @Override
        public boolean isDefined(Long x) {
            // Compares the unboxed argument with the stored id, so a null argument throws
            // NullPointerException.
            return x == geolocationId;
        }

        @Override
        public String toString() {
            return "InclusionInference{" +
                    "geolocationId=" + geolocationId +
                    ", inclusion=" + inclusion +
                    "} " + super.toString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o instanceof InclusionInference) {
                InclusionInference that = (InclusionInference) o;
                return this.geolocationId == that.geolocationId
                        && this.inclusion.equals(that.inclusion);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Combines the Long-style hash of the id (high word XOR low word) with the allowance's
            // hash. For example, id 5 gives 31 * 5 + inclusion.hashCode().
            return 31 * ((int) (geolocationId ^ (geolocationId >>> 32))) + inclusion.hashCode();
        }
    }

    /**
     * Catch-all at the end of the inference chain. It is defined for every id and answers
     * InclusionEmpty, so the lookup always has a result.
     */
    static final class ZeroInclusionInference extends PartialFunction<Long, TaximeterInclusion> {

        /**
         * A constant that only appears in toString.
         */
        private final int marker = 1;

        @Override
        protected TaximeterInclusion apply0(Long geolocationId) {
            return InclusionEmpty.getInstance();
        }

        @Override
        public boolean isDefined(Long geolocationId) {
            return true;
        }

        @Override
        public String toString() {
            return "ZeroInclusionInference{" +
                    "marker=" + marker +
                    "} " + super.toString();
        }

        @Override
        public boolean equals(Object o) {
            // Any ZeroInclusionInference equals any other, which matches the constant hashCode of
            // 1.
            return this == o
                    || o instanceof ZeroInclusionInference;
        }

        @Override
        public int hashCode() {
            return 1;
        }
    }
}
