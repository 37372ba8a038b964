/*
 * Shared unit conversions between minutes, seconds and milliseconds, and between kilometers and
 * meters, plus a projection to an item's amount.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Functions;

import java.math.BigDecimal;

public final class Defaults$Projection {

    public static final Function<BigDecimal, Long> minutesToSeconds = new MinutesToSeconds();

    /**
     * Seconds are truncated to a whole long before the thousandfold scaling, so 1.5005 minutes
     * gives 90 seconds and then 90000 milliseconds.
     */
    public static final Function<BigDecimal, Long> minutesToMilliseconds = Functions.andThen(minutesToSeconds,
        new SecondsToMilliseconds());

    public static final Function<Long, BigDecimal> millisecondsToMinutes = new MillisecondsToMinutes();

    public static final Function<Long, BigDecimal> secondsToMinutes = new SecondsToMinutes();

    /**
     * The fraction of a meter is dropped, so 1.2345 km gives 1234.
     */
    public static final Function<BigDecimal, Long> kilometersToMeters = new KilometersToMeters();

    public static final Function<Long, BigDecimal> metersToKilometers = new MetersToKilometers();

    public static final Function<ExplanationItem, BigDecimal> toAmount = new ExplanationItemAmount();

    private Defaults$Projection() {
    }

}
