package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Creates functions that compute a cost over a list of intervals.
 * <ul>
 * <li>sorts a copy of the supplied list by the interval start</li>
 * <li>if the list is empty or its first start isn't 0, adds a tuple {0, 0}</li>
 * </ul>
 */
public class IntervalCostFunctionFactory {

    private IntervalCostFunctionFactory() {
    }

    /**
     * Creates the function itself.
     * <ul>
     * <li>past the start of the last interval, the rate of the last interval applies</li>
     * <li>returns the rounded cost and the converted amount</li>
     * </ul>
     * @param intervals List of intervals, first item is the interval start, second item is the cost per unit
     * @param inputConversion converts the function arguments into the measure used by the intervals
     * @return created function that takes a start and an amount and returns the cost and the amount
     */
    public static BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> createRaw(List<Tuple<BigDecimal,BigDecimal>> intervals,
                                                                                      final Function<Long,BigDecimal> inputConversion) {
        // avoid sorting of supplied argument
        List<Tuple<BigDecimal, BigDecimal>> copy = new ArrayList<>(intervals);
        Collections.sort(copy, new TupleComparator());

        // add item for zero
        if (copy.isEmpty() || copy.get(0).one.compareTo(BigDecimal.ZERO) != 0) {
            copy.add(0, new Tuple<>(BigDecimal.ZERO, BigDecimal.ZERO));
        }
        // The sorted copy is handed over without a further copy; the function relies on it staying
        // ordered by start.
        return new LinearIntervalCostFunction(copy, inputConversion);
    }

    /** Shorthand for <code>createRaw(intervals, inputConversion)</code> converting values directly to BigDecimal. */
    public static BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> createRaw(List<Tuple<BigDecimal,BigDecimal>> intervals) {
        return createRaw(intervals, new Function<Long, BigDecimal>() {
            @Override
            public BigDecimal apply(Long value) {
                // Identity conversion: the interval starts are in the same units as the raw
                // arguments.
                return new BigDecimal(value);
            }
        });
    }
}
