/*
 * Reducer step that adds an explanation item's amount to a running sum at DECIMAL128 precision.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.BinaryFunction;

import java.math.BigDecimal;

final class ExplanationAmountAdder implements BinaryFunction<BigDecimal, ExplanationItem, BigDecimal> {

    @Override
    public BigDecimal apply(BigDecimal sum, ExplanationItem explanationItem) {

        return sum.add(explanationItem.getAmount(), Defaults.mathContext);

    }

}
