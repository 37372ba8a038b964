/*
 * Splits a list of explanation items into a pair of summed amounts; getInstance hands out one
 * shared, stateless instance.
 */
package com.aldera.lib.tariff.submission;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.List;

public final class SubmissionCostCollector implements Function<List<ExplanationItem>, Tuple<BigDecimal, BigDecimal>> {

    private static final Function<List<ExplanationItem>, Tuple<BigDecimal, BigDecimal>> instance =
            new SubmissionCostCollector();

    public static Function<List<ExplanationItem>, Tuple<BigDecimal, BigDecimal>> getInstance() {
        return instance;
    }

    @Override
    public Tuple<BigDecimal, BigDecimal> apply(final List<ExplanationItem> explanationItems) {
        BigDecimal staticPart = BigDecimal.ZERO;
        BigDecimal dynamicPart = BigDecimal.ZERO;
        for (final ExplanationItem item : explanationItems) {
            // Only BASECOST_STATIC and BASECOST_DYNAMIC items count, and other types fall through
            // unsummed; an empty list gives (0, 0). Each addition applies Defaults.mathContext.
            switch (item.getType()) {
                case BASECOST_STATIC:
                    staticPart = staticPart.add(item.getAmount(), Defaults.mathContext);
                    break;
                case BASECOST_DYNAMIC:
                    dynamicPart = dynamicPart.add(item.getAmount(), Defaults.mathContext);
                    break;
           }
        }
        // The static total goes first and the dynamic total second in the returned pair.
        return Tuple.create(staticPart, dynamicPart);
    }
}
