/*
 * Extends a simple explanation item with a destination geolocation id, keeping amount, unit and
 * type from the base class. Equality requires both the base fields and the destination id to
 * match, and the hash mixes the destination id into the base hash.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.ItemType;

import java.math.BigDecimal;

public final class ExplanationOfGeoFencedItem extends ExplanationOfSimpleItem {

    private final long dstGeolocationId;

    public ExplanationOfGeoFencedItem(long dstGeolocationId, BigDecimal amount, BigDecimal unit, ItemType type) {
        super(amount, unit, type);
        this.dstGeolocationId = dstGeolocationId;
    }

    public long getDstGeolocationId() {
        return dstGeolocationId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExplanationOfGeoFencedItem)) return false;
        // The base class compares amount and unit by numeric value, so amounts 1.0 and 1.00 still
        // match at this step.
        if (!super.equals(o)) return false;

        ExplanationOfGeoFencedItem that = (ExplanationOfGeoFencedItem) o;

        return getDstGeolocationId() == that.getDstGeolocationId();

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (int) (getDstGeolocationId() ^ (getDstGeolocationId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "ExplanationOfGeoFencedItem{" +
                "dstGeolocationId=" + dstGeolocationId +
                "} " + super.toString();
    }
}
