/*
 * Divides milliseconds by 60000 at DECIMAL128 precision: 90000 gives 1.5; repeating quotients are
 * rounded.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;

import java.math.BigDecimal;

final class MillisecondsToMinutes implements Function<Long, BigDecimal> {

    @Override
    public BigDecimal apply(Long milliseconds) {
        return new BigDecimal(milliseconds.longValue()).divide(Defaults.millisecondsInMinute, Defaults.mathContext);
    }

}
