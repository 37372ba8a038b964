/*
 * Contract for values that split by a fraction into two parts of their own type, returned together
 * as one tuple.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;

public interface Decomposable<T> {

    /**
     * Splits into two parts, the first one taking {@code factor} of the whole.
     */
    Tuple<T, T> decompose(BigDecimal factor);

}
