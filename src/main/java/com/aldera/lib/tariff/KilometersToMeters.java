/*
 * Converts kilometers to whole meters, dropping the fraction: 1.2345 km gives 1234.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;

import java.math.BigDecimal;

final class KilometersToMeters implements Function<BigDecimal, Long> {

    @Override
    public Long apply(BigDecimal distance) {
        return distance.multiply(Defaults.metersInKilometer, Defaults.mathContext).longValue();
    }

}
