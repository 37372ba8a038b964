/*
 * Divides meters by 1000 at DECIMAL128 precision, keeping the fraction: 1500 gives 1.5.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;

import java.math.BigDecimal;

final class MetersToKilometers implements Function<Long, BigDecimal> {

    @Override
    public BigDecimal apply(Long meters) {
        return new BigDecimal(meters.longValue()).divide(Defaults.metersInKilometer, Defaults.mathContext);
    }

}
