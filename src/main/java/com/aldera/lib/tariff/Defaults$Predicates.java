/*
 * Shared sign checks: one accepts any Number at or above zero, the other rejects a BigDecimal
 * equal to zero.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Predicate;

import java.math.BigDecimal;

public final class Defaults$Predicates {

    public static final Predicate<? super Number> isNonNegative = new NonNegativePredicate();

    public static final Predicate<BigDecimal> isNotZero = new NotZeroPredicate();

    private Defaults$Predicates() {
    }

}
