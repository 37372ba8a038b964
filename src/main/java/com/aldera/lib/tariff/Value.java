/*
 * A Value maps a cost to a derived amount; ZERO yields zero.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;

import java.math.BigDecimal;

public interface Value extends Function<BigDecimal, BigDecimal> {

    BigDecimal getFactor();

    Value ZERO = new ZeroValue();

}
