/*
 * Rounds a value up, toward positive infinity, to a whole multiple of a positive factor.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;

import java.math.BigDecimal;
import java.math.RoundingMode;

final class FactorRounding implements Function<BigDecimal, BigDecimal> {

    final BigDecimal factor;

    FactorRounding(BigDecimal factor) {
        this.factor = factor;
    }

    public BigDecimal apply(BigDecimal value) {
        // Divides, takes the ceiling of the quotient, then multiplies back: 7 with factor 5 gives
        // 1.4, then 2, then 10.
        return factor.multiply(value.divide(factor, Rounding.DEFAULT_MATH_CONTEXT)
                .setScale(0, RoundingMode.CEILING), Rounding.DEFAULT_MATH_CONTEXT);
    }

}
