/*
 * Turns an idle duration in milliseconds into one fare line. Pricing is delegated to the supplied
 * cost function, and the result is always labelled as idle cost.
 */
package com.aldera.lib.tariff.idle;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.IdleCalculator;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.builtin.ExplanationOfSimpleItem;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;

final class IdleCalculatorImpl implements IdleCalculator {
    /**
     * Maps idle milliseconds to a pair whose two parts are passed, in order, to the item
     * constructor.
     */
    private final Function<Long, Tuple<BigDecimal, BigDecimal>> costFunction;

    IdleCalculatorImpl(Function<Long, Tuple<BigDecimal, BigDecimal>> costFunction) {
        this.costFunction = costFunction;
    }

    @Override
    public ExplanationItem apply(Long idleMilliseconds) {
        final Tuple<BigDecimal, BigDecimal> cost = costFunction.apply(idleMilliseconds);
        // The item type is fixed to TRAVEL_IDLE_UNIT_COST whatever pair the cost function returns.
        return new ExplanationOfSimpleItem(cost.one, cost.two, ItemType.TRAVEL_IDLE_UNIT_COST);
    }
}
