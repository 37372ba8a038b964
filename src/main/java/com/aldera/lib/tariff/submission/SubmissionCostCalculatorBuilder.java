/*
 * Collects per-geolocation submission tariffs, a static cost and a list of distance intervals for
 * each, plus a required main geolocation, and builds a SubmissionCostCalculatorImpl. build chains
 * the metersToKilometers projection with the distance rounding and gives every geolocation's
 * intervals that same input conversion through IntervalCostFunctionFactory.createRaw. It also adds
 * a fallback built from no intervals for geolocations without their own. Setters may be called in
 * any order; only setMainGeolocatinId is required before build.
 */
package com.aldera.lib.tariff.submission;

import com.aldera.lib.tariff.Defaults$Projection;
import com.aldera.lib.tariff.Rounding;
import com.aldera.lib.tariff.SubmissionCostCalculator;
import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Functions;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.taximeter.IntervalCostFunctionFactory;
import com.aldera.lib.tariff.util.Objects;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmissionCostCalculatorBuilder {
    /**
     * Stays empty until setMainGeolocatinId is called; build fails while it is empty.
     */
    private Option<Long> mainGeolocationId = Option.none();

    private Function<BigDecimal, BigDecimal> distanceRounding = Functions.identity();

    private Map<Long, List<Tuple<BigDecimal, BigDecimal>>> distanceCostIntervals = new HashMap<>();

    private Map<Long, BigDecimal> baseCostTable = new HashMap<>();

    /**
     * Replaces any earlier rounding; the default is identity, so converted distances go unrounded.
     */
    public SubmissionCostCalculatorBuilder setDistanceRounding(BigDecimal distanceRounding) {
        this.distanceRounding = Rounding.byFactor(distanceRounding);
        return this;
    }

    public SubmissionCostCalculatorBuilder setStaticCostValue(long geolocationId, BigDecimal amount) {
        // A second call for the same geolocation overwrites the earlier amount.
        baseCostTable.put(geolocationId, Objects.requireNotNull(amount, "Static part of submission cost can not take null value"));
        return this;
    }

    public SubmissionCostCalculatorBuilder setDistanceCostInterval(long geolocationId, BigDecimal intervalStartMeters, BigDecimal amountPerKilometers) {
        // Intervals accumulate: each call appends one (start, amount) pair to the geolocation's
        // list in call order, without sorting or removing duplicates.
        updateIntervalMap(distanceCostIntervals, geolocationId, intervalStartMeters, amountPerKilometers);
        return this;
    }

    public SubmissionCostCalculatorBuilder setMainGeolocatinId(long geolocationId) {
        // A boxed long is never null, so this always yields a defined option.
        this.mainGeolocationId = Option.create(geolocationId);
        return this;
    }

    private static void updateIntervalMap(Map<Long, List<Tuple<BigDecimal, BigDecimal>>> map, long glId, BigDecimal intervalStart, BigDecimal amountPerUnit) {
        List<Tuple<BigDecimal, BigDecimal>> intervals = map.get(glId);
        if (intervals == null) {
            intervals = new ArrayList<>();
            map.put(glId, intervals);
        }
        intervals.add(Tuple.create(Objects.requireNotNull(intervalStart, "Interval start value must be not null"),
                Objects.requireNotNull(amountPerUnit, "Amount per unit in given interval must be not null")));
    }

    private static <A, B> Map<Long, B> mapValues(Map<Long, A> map, Function<A, B> f) {
        Map<Long, B> result = new HashMap<>();
        for (Map.Entry<Long, A> e : map.entrySet()) {
            result.put(e.getKey(), f.apply(e.getValue()));
        }
        return result;
    }


    public SubmissionCostCalculator build() {
        // The conversion is built from the rounding set so far; later setter calls do not change
        // functions already built.
        final Function<BigDecimal, BigDecimal> distanceRounding = this.distanceRounding;
        final Function<Long, BigDecimal> inputConversion = Functions.andThen(Defaults$Projection.metersToKilometers, distanceRounding);

        final Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> distanceFunctions =
                mapValues(
                        distanceCostIntervals,
                        new Function<List<Tuple<BigDecimal, BigDecimal>>, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>>() {
                            @Override
                            public BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> apply(List<Tuple<BigDecimal, BigDecimal>> intervals) {
                                return IntervalCostFunctionFactory.createRaw(intervals, inputConversion);
                            }
                        });

        final BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> fallback =
                IntervalCostFunctionFactory.createRaw(Collections.<Tuple<BigDecimal, BigDecimal>>emptyList(), inputConversion);

        if (mainGeolocationId.isEmpty()) {
            throw new IllegalStateException("Main geolocation ID is not specified");
        }

        // baseCostTable is handed over as the builder's own map, so later setStaticCostValue calls
        // also reach a calculator already built; the distance functions sit in a fresh map from
        // mapValues.
        return new SubmissionCostCalculatorImpl(
                mainGeolocationId.get(),
                baseCostTable,
                distanceFunctions,
                fallback
        );
    }
}
