package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;

/**
 * Idle duration in milliseconds to its cost item
 */
public interface IdleCalculator extends Function<Long, ExplanationItem> {
}
