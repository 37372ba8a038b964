/*
 * Prices a submission from a sequence of track inputs. Each TrackDataInput yields one dynamic
 * distance item, priced by its geolocation's distance function, and one static base item for the
 * last geolocation seen closes the list. Distance is tracked per geolocation across the call, so
 * returning to a geolocation continues from its running total. Inputs of other types are skipped,
 * and an empty sequence yields only the static item for the main geolocation.
 */
package com.aldera.lib.tariff.submission;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.SubmissionCostCalculator;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.builtin.ExplanationOfGeoFencedItem;
import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SubmissionCostCalculatorImpl implements SubmissionCostCalculator {
    private final long mainGeolocationId;
    private final Map<Long, BigDecimal> geolocationBaseCost;
    private final Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> distTable;
    private final BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> fallbackDistanceCost;

    SubmissionCostCalculatorImpl(long mainGeolocationId,
                                 Map<Long, BigDecimal> geolocationBaseCost,
                                 Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> distanceTable,
                                 BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> fallbackDistanceCost) {
        this.mainGeolocationId = mainGeolocationId;
        this.geolocationBaseCost = geolocationBaseCost;
        this.distTable = distanceTable;
        this.fallbackDistanceCost = fallbackDistanceCost;
    }

    public List<ExplanationItem> apply(final Iterable<TrackInput> trackInputs) {
        final List<ExplanationItem> result = new ArrayList<>();
        // Keeps the running distance per geolocation; it is local to one call, so the calculator
        // holds no state between calls.
        final Map<Long, Long> distanceTotals = new HashMap<>();

        long lastGeolocationId = mainGeolocationId;
        for (TrackInput trackInput : trackInputs) {
            if (trackInput instanceof TrackDataInput) {
                final TrackDataInput trackDataInput = (TrackDataInput) trackInput;
                lastGeolocationId = trackDataInput.getGeolocationId();
                Long totalDistance = distanceTotals.get(lastGeolocationId);
                if (totalDistance == null) {
                    totalDistance = 0L;
                }
                final long endValue = trackDataInput.getDistanceTotal();
                // Prices the step with the geolocation's total before it, then adds the step's
                // value; for geolocation 7 with values 500 and then 300, the calls get (0, 500)
                // and (500, 300), and the total ends at 800.
                result.add(accountDistance(lastGeolocationId, totalDistance, endValue));
                distanceTotals.put(lastGeolocationId, totalDistance + endValue);
            }
        }

        // Static cost is charged once, for the geolocation of the last data input, or for the main
        // one when none arrived.
        result.add(computeBaseSubmission(lastGeolocationId));
        return result;
    }

    private ExplanationItem computeBaseSubmission(long lastGeolocationId) {
        final BigDecimal amount = deriveStaticCostValue(lastGeolocationId);
        return new ExplanationOfGeoFencedItem(
                lastGeolocationId, amount, BigDecimal.ONE, ItemType.BASECOST_STATIC);
    }

    // Unknown geolocations fall back to the main one's cost; the main one defaults to zero.
    private BigDecimal deriveStaticCostValue(long lastGeolocationId) {
        // With main 1 and a table of only {1: 50}, geolocation 3 costs 50 through the recursive
        // call; recursion goes at most one level, since the main geolocation never recurses.
        BigDecimal result = geolocationBaseCost.get(lastGeolocationId);
        if(result == null) {
            if(lastGeolocationId == mainGeolocationId) {
                result = BigDecimal.ZERO;
            } else {
                result = deriveStaticCostValue(mainGeolocationId);
            }
        }
        return result;
    }

    private BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> getDistanceFunction(long geolocationId) {
        final BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> f = distTable.get(geolocationId);
        // Geolocations without their own intervals use the fallback built from an empty interval
        // list.
        return f == null ? fallbackDistanceCost : f;
    }

    private ExplanationItem accountDistance(Long geolocationId, Long distanceTotal, Long endValue) {
        final Tuple<BigDecimal, BigDecimal> costAndDistance =
                getDistanceFunction(geolocationId).apply(distanceTotal, endValue);
        return new ExplanationOfGeoFencedItem(
                geolocationId, costAndDistance.one, costAndDistance.two, ItemType.BASECOST_DYNAMIC
        );
    }
}
