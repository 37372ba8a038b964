/*
 * Function type that maps a sequence of track inputs to the list of fare lines charged for them.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;

import java.util.List;

public interface SubmissionCostCalculator extends Function<Iterable<TrackInput>, List<ExplanationItem>> {
}
