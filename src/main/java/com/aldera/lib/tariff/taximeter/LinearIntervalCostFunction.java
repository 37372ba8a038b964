/*
 * Computes a piecewise-linear cost for an amount that begins at a given position on a scale. Each
 * interval pair holds a start and a per-unit rate. The intervals come in sorted by start, and as
 * built by IntervalCostFunctionFactory the first one starts at 0.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.Defaults$Math;
import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.List;

final class LinearIntervalCostFunction implements BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> {

    private final List<Tuple<BigDecimal, BigDecimal>> intervals;
    private final Function<Long, BigDecimal> inputConversion;

    LinearIntervalCostFunction(final List<Tuple<BigDecimal, BigDecimal>> intervals,
                               final Function<Long, BigDecimal> inputConversion) {
        this.intervals = intervals;
        this.inputConversion = inputConversion;
    }

    @Override
    public Tuple<BigDecimal, BigDecimal> apply(Long start, Long end) {
        BigDecimal cost = BigDecimal.ZERO;
        // The second argument is the amount to charge, not an end position; both arguments are
        // converted before use.
        final BigDecimal scale = inputConversion.apply(end);
        BigDecimal currentEnd = inputConversion.apply(start);
        final int lastIndex = intervals.size() - 1;
        int index;
        // skip previous intervals
        for (index = 0; index < lastIndex; index++) {
            if (intervals.get(index + 1).one.compareTo(currentEnd) >= 0) {
                break;
            }
        }

        BigDecimal currentScale = scale;
        // Charges whole pieces up to each boundary crossed. Example: with intervals
        // {0,0},{100,2},{200,1}, start 150 and amount 100, the index is 1. The 50 units up to 200
        // cost 100 at rate 2, and the remaining 50 at rate 1 bring the total to 150.
        for (; index < lastIndex; index++) {
            final Tuple<BigDecimal, BigDecimal> nextInterval = intervals.get(index + 1);
            final BigDecimal sum = currentEnd.add(currentScale, Defaults.mathContext);
            if (sum.compareTo(nextInterval.one) <= 0) {
                break;
            }
            final Tuple<BigDecimal, BigDecimal> interval = intervals.get(index);
            final BigDecimal intervalEnd = nextInterval.one;
            final BigDecimal intervalScale = intervalEnd.subtract(currentEnd, Defaults.mathContext);
            currentEnd = intervalEnd;
            currentScale = currentScale.subtract(intervalScale, Defaults.mathContext);
            cost = cost.add(intervalScale.multiply(interval.two, Defaults.mathContext), Defaults.mathContext);
        }
        final Tuple<BigDecimal, BigDecimal> interval = intervals.get(index);
        // the rest is charged at the rate of the current interval
        final BigDecimal addition = currentScale.multiply(interval.two, Defaults.mathContext);
        cost = cost.add(addition, Defaults.mathContext);
        // The rounded cost is returned together with the converted amount.
        return Tuple.create(Defaults$Math.stepRound.apply(cost), scale);
    }
}
