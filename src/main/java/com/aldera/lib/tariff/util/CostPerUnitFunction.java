/*
 * Linear pricing function, serializable so it can be kept inside serialized tariff data.
 */
package com.aldera.lib.tariff.util;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Tuple;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Prices a quantity at a fixed cost per unit; returns the amount and the quantity.
 */
public final class CostPerUnitFunction implements Function<BigDecimal, Tuple<BigDecimal, BigDecimal>>, Serializable {

    /**
     * Prices every quantity at zero but still reports the quantity itself.
     */
    public static final CostPerUnitFunction ZERO = new CostPerUnitFunction(BigDecimal.ZERO);

    private final BigDecimal costPerUnit;

    public CostPerUnitFunction(BigDecimal costPerUnit) {
        this.costPerUnit = costPerUnit;
    }

    @Override
    public Tuple<BigDecimal, BigDecimal> apply(BigDecimal quantity) {
        // The product is rounded by Defaults.mathContext; for example, quantity 3 at 12.5 per unit
        // gives (37.5, 3). A null quantity throws on multiply.
        return Tuple.create(quantity.multiply(costPerUnit, Defaults.mathContext), quantity);
    }
}
