/*
 * Collects idle-time tariff settings and builds an IdleCalculator whose cost function takes a Long
 * input through the millisecondsToMinutes projection, time rounding and a per-minute price. The
 * defaults are a zero cost per minute and no rounding, so build works with no setter called.
 */
package com.aldera.lib.tariff.idle;

import com.aldera.lib.tariff.Defaults$Projection;
import com.aldera.lib.tariff.IdleCalculator;
import com.aldera.lib.tariff.Rounding;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Functions;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.util.CostPerUnitFunction;
import com.aldera.lib.tariff.util.Objects;

import java.math.BigDecimal;

public final class IdleCalculatorBuilder {
    private BigDecimal idleMinuteCost = BigDecimal.ZERO;
    private Function<BigDecimal, BigDecimal> timeRounding = Functions.<BigDecimal>identity();


    /**
     * Converts the multiplicity into a rounding function via Rounding.byFactor and stores it
     * through the null-checked overload.
     */
    public IdleCalculatorBuilder setTimeRounding(BigDecimal roundMultiplicity) {
        return setTimeRounding(Rounding.byFactor(roundMultiplicity));
    }

    public IdleCalculatorBuilder setTimeRounding(Function<BigDecimal, BigDecimal> rounding) {
        this.timeRounding = Objects.requireNotNull(rounding, "Time rounding function must be not null");
        return this;
    }


    public IdleCalculatorBuilder setIdleCost(BigDecimal costPerMinute) {
        this.idleMinuteCost = Objects.requireNotNull(costPerMinute, "Idle cost per minute can not be null");
        return this;
    }

    public IdleCalculator build() {
        final Function<BigDecimal, BigDecimal> timeRounding = this.timeRounding;
        // Steps run in order: projection, then rounding, then pricing by CostPerUnitFunction, so
        // rounding applies to the converted value rather than to the raw input.
        final Function<Long, Tuple<BigDecimal, BigDecimal>> costFunction =
                Functions.andThen(
                        Functions.andThen(
                                Defaults$Projection.millisecondsToMinutes,
                                timeRounding
                        ),
                        new CostPerUnitFunction(idleMinuteCost)
                );
        return new IdleCalculatorImpl(costFunction);
    }
}
