/*
 * Chooses the inclusion kind from two optional limits and treats values that fail the
 * isNonNegative predicate as absent. Neither limit gives InclusionEmpty, distance alone gives
 * InclusionDistanceOnly, time alone gives InclusionTimeOnly, and both give InclusionMixed with
 * time first.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.Defaults$Predicates;
import com.aldera.lib.tariff.TaximeterInclusion;
import com.aldera.lib.tariff.functional.Option;

/**
 * Factory class. He can craft new instances of {@link TaximeterInclusion}
 */
final class TaximeterInclusionFactory {
  private TaximeterInclusionFactory() {
  }

  static TaximeterInclusion create(Option<Long> timeBased, Option<Long> distanceBased) {
    Option<Long> t = timeBased.filter(Defaults$Predicates.isNonNegative);
    Option<Long> d = distanceBased.filter(Defaults$Predicates.isNonNegative);
    return d.isEmpty() && t.isEmpty() ? InclusionEmpty.getInstance() :
      t.isEmpty() ? new InclusionDistanceOnly(d.get()) :
        d.isEmpty() ? new InclusionTimeOnly(t.get()) : new InclusionMixed(t.get(), d.get());
  }
}
