/*
 * Shared precision and unit factors for the conversion and arithmetic helpers.
 */
package com.aldera.lib.tariff;

import java.math.BigDecimal;
import java.math.MathContext;

@SuppressWarnings("WeakerAccess")
public class Defaults {

    /**
     * DECIMAL128 keeps 34 significant digits with half-even rounding.
     */
    public static final MathContext mathContext = MathContext.DECIMAL128;

    public static final BigDecimal secondsInMinute = new BigDecimal(60);

    /**
     * 60 times 1000 gives 60000, the divisor for milliseconds to minutes.
     */
    public static final BigDecimal millisecondsInMinute = secondsInMinute.multiply(Defaults$Math.thousand, mathContext);

    public static final BigDecimal metersInKilometer = new BigDecimal(1000);

}
