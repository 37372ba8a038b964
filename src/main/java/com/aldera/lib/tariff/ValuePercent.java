/*
 * A Value that takes a percentage of a cost and rounds the result up to whole hundredths; equality
 * compares percentages by numeric value.
 */
package com.aldera.lib.tariff;

import java.math.BigDecimal;

@SuppressWarnings("WeakerAccess")
public final class ValuePercent implements Value {

    /**
     * Percentage, where 10 means ten percent.
     */
    private final BigDecimal factor;

    public ValuePercent(BigDecimal factor) {
        this.factor = factor;
    }

    @Override
    public BigDecimal apply(BigDecimal cost) {
        // Cost 33.33 at factor 10 gives 33.33 × 0.1 = 3.333.
        BigDecimal percent = Defaults$Math.percentOf.apply(cost, factor);

        // Rounds toward positive infinity to 0.01, so 3.333 becomes 3.34.
        return Defaults$Math.stepRound.apply(percent);
    }

    @Override
    public String toString() {
        return "ValuePercent" + "{" +
                "percent=" + factor +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        boolean result;

        if (this == o) {
            result = true;
        } else if (!(o instanceof ValuePercent)) {
            result = false;
        } else {
            ValuePercent that = (ValuePercent) o;

            // compareTo ignores scale, so percents 10 and 10.0 are equal.
            result = this.factor.compareTo(that.factor) == 0;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return factor.hashCode();
    }

    @Override
    public BigDecimal getFactor() {
        return factor;
    }

}
