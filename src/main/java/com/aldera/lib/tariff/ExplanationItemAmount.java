/*
 * Projects an explanation item to its amount, returned as is.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;

import java.math.BigDecimal;

final class ExplanationItemAmount implements Function<ExplanationItem, BigDecimal> {

    @Override
    public BigDecimal apply(ExplanationItem explanationItem) {
        return explanationItem.getAmount();
    }

}
