/*
 * Converts minutes to seconds, truncating the fraction: 1.51 minutes gives 90.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;

import java.math.BigDecimal;

final class MinutesToSeconds implements Function<BigDecimal, Long> {

    @Override
    public Long apply(BigDecimal minutes) {
        return minutes.multiply(Defaults.secondsInMinute, Defaults.mathContext).longValue();
    }

}
