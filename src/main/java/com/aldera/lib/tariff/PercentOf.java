/*
 * Returns amount times percent over 100: 250 at 12 percent gives 250 × 0.12 = 30.00.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.BinaryFunction;

import java.math.BigDecimal;

final class PercentOf implements BinaryFunction<BigDecimal, BigDecimal, BigDecimal> {

    @Override
    public BigDecimal apply(BigDecimal amount, BigDecimal percent) {
        return amount.multiply(percent.divide(Defaults$Math.hundred, Defaults.mathContext), Defaults.mathContext);
    }

}
