/*
 * Divides seconds by 60: 90 gives 1.5; 100 gives 1.666… rounded to 34 digits.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;

import java.math.BigDecimal;

final class SecondsToMinutes implements Function<Long, BigDecimal> {

    @Override
    public BigDecimal apply(Long seconds) {
        return new BigDecimal(seconds.longValue()).divide(Defaults.secondsInMinute, Defaults.mathContext);
    }

}
