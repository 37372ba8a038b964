/*
 * Collects transfer rates into two tables keyed by an ordered pair of geolocation ids, one for
 * final and one for through transfers, plus a flag for missing rates. build hands both tables and
 * the flag to the factory's raw constructor. Setters may be called in any order, and each returns
 * the builder for chaining.
 */
package com.aldera.lib.tariff.transfer;

import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.TransferCalculator;
import com.aldera.lib.tariff.TransferCalculatorBuilder;
import com.aldera.lib.tariff.functional.TupleLL;
import com.aldera.lib.tariff.util.Objects;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

class TransferCalculatorFactory$MutableBuilder
        implements TransferCalculatorBuilder {
    private final Map<TupleLL, BigDecimal> finalTable = new HashMap();
    private final Map<TupleLL, BigDecimal> throughTable = new HashMap();
    private boolean failOnNull;

    public TransferCalculatorBuilder setConditionItem(long geolocation1, long geolocation2, int itemType, BigDecimal amount) {
        // A null amount is rejected here, before the item type is checked.
        BigDecimal checked = Objects.requireNotNull(amount, "Can not accept null value");
        TupleLL key = new TupleLL(geolocation1, geolocation2);
        Map destination;
        if (itemType == ItemType.TRANSFER_FINAL.id) {
            destination = this.finalTable;
        } else if (itemType == ItemType.TRANSFER_THROUGH.id) {
            destination = this.throughTable;
        } else {
            // Item types other than the two transfer kinds are dropped without error, and the
            // builder is still returned.
            return this;
        }
        // Setting the same pair again for the same type replaces the earlier amount.
        destination.put(key, checked);
        return this;
    }

    public TransferCalculatorBuilder setFailOnNull(boolean newFail) {
        this.failOnNull = newFail;

        return this;
    }

    public TransferCalculator build() {
        // The maps are passed as they are, but TransferFsmImpl copies them, so later setter calls
        // do not change a calculator that is already built.
        return TransferCalculatorFactory.createRaw(this.finalTable, this.throughTable, this.failOnNull);
    }
}
