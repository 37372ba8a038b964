package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Functions;

import java.math.BigDecimal;
import java.math.MathContext;

public abstract class Rounding {

    static final MathContext DEFAULT_MATH_CONTEXT = MathContext.DECIMAL128;

    private Rounding() {
    }

    /**
     * Returns function that does not change argument value
     * @return instance of no-op rounding
     */
    public static Function<BigDecimal, BigDecimal> noOp() {
        return Functions.identity();
    }

    /**
     * Returns function that rounds value to factor towards positive infinity
     * @param factor positive or negative factor
     * @return function rounds value to the factor towards positive infinity
     * @see BigDecimal#ROUND_CEILING
     */
    public static Function<BigDecimal, BigDecimal> byFactor(BigDecimal factor) {
        // Fails fast so a missing factor is not found later inside apply.
        if (factor == null) {
            throw new NullPointerException("Factor value must be specified");
        }

        // A zero factor would make FactorRounding divide by zero.
        if (factor.compareTo(BigDecimal.ZERO) == 0) {
            throw new IllegalArgumentException("Factor value must be not equal to 0");
        }

        // Sign is dropped, so -0.05 and 0.05 give the same rounding toward positive infinity.
        BigDecimal absoluteFactor = factor.abs();

        return new FactorRounding(absoluteFactor);
    }

}
