/*
 * Basic explanation item that holds an amount, a unit and an item type, and is the base for the
 * geo-fenced, option and transfer items. Equality compares the two decimals by numeric value
 * rather than by scale, and the hash is built to agree with that.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;

import java.math.BigDecimal;

public class ExplanationOfSimpleItem implements ExplanationItem {

    private final BigDecimal amount;
    private final BigDecimal unit;
    private final ItemType type;

    public ExplanationOfSimpleItem(BigDecimal amount, BigDecimal unit, ItemType type) {
        this.amount = amount;
        this.unit = unit;
        this.type = type;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public BigDecimal getUnit() {
        return unit;
    }

    @Override
    public ItemType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ExplanationOfSimpleItem{" +
                "amount=" + amount +
                ", unit=" + unit +
                ", type=" + type +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check lets subclass instances through; the subclasses then compare their
        // own fields after calling this method.
        if (!(o instanceof ExplanationOfSimpleItem)) return false;

        ExplanationOfSimpleItem that = (ExplanationOfSimpleItem) o;

        // compareTo ignores scale, so amounts 2.5 and 2.50 are equal here even though
        // BigDecimal.equals would treat them as different.
        if (getAmount().compareTo(that.getAmount()) != 0) return false;
        if (getUnit().compareTo(that.getUnit()) != 0) return false;
        return getType() == that.getType();

    }

    @Override
    public int hashCode() {
        // scale-independent, to agree with compareTo-based equals
        int result = getAmount().stripTrailingZeros().hashCode();
        result = 31 * result + getUnit().stripTrailingZeros().hashCode();
        result = 31 * result + getType().hashCode();
        return result;
    }
}
