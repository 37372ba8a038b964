/*
 * Static entry points that assemble a TransferCalculator. Every path ends in createRaw, which
 * builds a TransferFsmImpl from the two rate tables and the flag and wraps it in a
 * TransferCalculatorImpl.
 */
package com.aldera.lib.tariff.transfer;

import com.aldera.lib.tariff.TransferCalculator;
import com.aldera.lib.tariff.TransferCalculatorBuilder;
import com.aldera.lib.tariff.TransferFsm;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.functional.TupleLL;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Map;

public class TransferCalculatorFactory {
    private TransferCalculatorFactory() {
    }

    public static TransferCalculator createEmpty() {
        // With both tables empty and failOnNull false, every lookup falls back to zero, so a run
        // ends SUCCEEDED with zero-rate items.
        return createRaw(Collections.<TupleLL, BigDecimal>emptyMap(), Collections.<TupleLL, BigDecimal>emptyMap(), false);
    }

    /**
     * Unpacks a nested tuple: one is the final table, two.one is the through table, and two.two is
     * the failOnNull flag, which is unboxed here.
     */
    static TransferCalculator createRaw(Tuple<Map<TupleLL, BigDecimal>, Tuple<Map<TupleLL, BigDecimal>, Boolean>> from) {
        return createRaw(from.one, from.two.one, from.two.two);
    }

    static TransferCalculator createRaw(Map<TupleLL, BigDecimal> finalTable, Map<TupleLL, BigDecimal> throughTable, boolean failOnNull) {
        TransferFsm fsm = new TransferFsmImpl(finalTable, throughTable, failOnNull);
        return new TransferCalculatorImpl(fsm);
    }

    public static TransferCalculatorBuilder builder() {
        return new TransferCalculatorFactory$MutableBuilder();
    }
}
