/*
 * Tests whether any Number is zero or positive by comparing it as a BigDecimal.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Predicate;

import java.math.BigDecimal;

final class NonNegativePredicate implements Predicate<Number> {

    @Override
    public boolean test(Number number) {

        // Non-BigDecimal numbers are parsed from their string form.
        BigDecimal value = number instanceof BigDecimal ? (BigDecimal) number : new BigDecimal(number.toString());

        return value.compareTo(BigDecimal.ZERO) >=0;

    }

}
