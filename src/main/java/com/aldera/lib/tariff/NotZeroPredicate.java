/*
 * Rejects zero by value; compareTo ignores scale, so 0.00 also fails.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Predicate;

import java.math.BigDecimal;

final class NotZeroPredicate implements Predicate<BigDecimal> {

    @Override
    public boolean test(BigDecimal bigDecimal) {
        return bigDecimal.compareTo(BigDecimal.ZERO) != 0;
    }

}
