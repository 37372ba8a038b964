/*
 * A Value whose result is a fixed amount, independent of the cost passed in; equality compares
 * amounts by numeric value.
 */
package com.aldera.lib.tariff;

import java.math.BigDecimal;

@SuppressWarnings("WeakerAccess")
public final class ValueFixed implements Value {

    /**
     * The fixed amount returned by apply and getFactor.
     */
    final BigDecimal factor;

    public ValueFixed(BigDecimal factor) {
        this.factor = factor;
    }

    @Override
    public BigDecimal apply(BigDecimal cost) {
        // ignore argument, always return factor
        return factor;
    }

    @Override
    public String toString() {
        return "ValueFixed" + "{" +
                "factor=" + factor +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        boolean result;

        // Same object is equal; another type or null is not.
        if (this == o) {
            result = true;
        } else if (!(o instanceof ValueFixed)) {
            result = false;
        } else {
            ValueFixed that = (ValueFixed) o;

            // compareTo ignores scale, so factors 5 and 5.00 count as equal.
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
