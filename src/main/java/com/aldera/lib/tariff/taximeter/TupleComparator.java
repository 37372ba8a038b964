/*
 * Orders interval tuples by their start, using BigDecimal.compareTo, so 1.0 and 1.00 compare
 * equal.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.Comparator;

final class TupleComparator implements Comparator<Tuple<BigDecimal, BigDecimal>> {
    @Override
    public int compare(Tuple<BigDecimal, BigDecimal> lhs, Tuple<BigDecimal, BigDecimal> rhs) {
        return lhs.one.compareTo(rhs.one);
    }
}
