/*
 * Holds a shared reducer that folds explanation items into a running BigDecimal total of their
 * amounts.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.BinaryFunction;

import java.math.BigDecimal;

public final class Defaults$Collectors {

    public static BinaryFunction<BigDecimal, ExplanationItem, BigDecimal> explanationValue = new ExplanationAmountAdder();

    private Defaults$Collectors() {
    }

}
