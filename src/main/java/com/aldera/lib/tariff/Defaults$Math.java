/*
 * Shared numeric constants and BigDecimal helpers used by the percent, rounding and unit
 * conversion code.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Function;

import java.math.BigDecimal;

public final class Defaults$Math {

    public static final BigDecimal hundred = new BigDecimal(100);

    public static final BigDecimal thousand = new BigDecimal(1000);

    /**
     * Rounds up to a multiple of 0.01 toward positive infinity, so 12.341 becomes 12.35 and
     * -12.349 becomes -12.34.
     */
    public static final Function<BigDecimal, BigDecimal> stepRound = Rounding.byFactor(new BigDecimal("0.01"));

    public static final BinaryFunction<BigDecimal, BigDecimal, BigDecimal> percentOf = new PercentOf();

}
