/*
 * The shared Value.ZERO: its factor is zero and any cost maps to zero.
 */
package com.aldera.lib.tariff;

import java.math.BigDecimal;

final class ZeroValue implements Value {

    public BigDecimal getFactor() {
        return BigDecimal.ZERO;
    }

    @Override
    public BigDecimal apply(BigDecimal cost) {
        // ignore argument, always return zero
        return BigDecimal.ZERO;
    }

}
