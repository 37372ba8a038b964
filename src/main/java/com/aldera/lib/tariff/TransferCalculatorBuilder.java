package com.aldera.lib.tariff;

import java.math.BigDecimal;

@SuppressWarnings("unused")
public interface TransferCalculatorBuilder {

    /**
     * Sets up if calculator should fail on zero or undefined transfer cost.
     */
    TransferCalculatorBuilder setFailOnNull(boolean flag);

    /**
     * One call per condition; transferType and originValue are taken as given.
     */
    TransferCalculatorBuilder setConditionItem(long transferId, long originId, int transferType, BigDecimal originValue);

    TransferCalculator build();

}
