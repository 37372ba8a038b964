/*
 * Explanation item for a transfer between two geolocations, recording a source and a destination
 * id. The unit is fixed at one, so only amount and type vary among the base fields. Equality and
 * hash combine the base fields with both ids.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.ItemType;

import java.math.BigDecimal;

public final class ExplanationOfTransferItem extends ExplanationOfSimpleItem {

    private final long srcGeolocationId;
    private final long dstGeolocationId;

    public ExplanationOfTransferItem(long srcGeolocationId, long dstGeolocationId, BigDecimal amount, ItemType type) {
        // The unit is always BigDecimal.ONE; for example, a transfer with amount 12.5 is stored
        // with unit 1.
        super(amount, BigDecimal.ONE, type);
        this.srcGeolocationId = srcGeolocationId;
        this.dstGeolocationId = dstGeolocationId;
    }

    public long getSrcGeolocationId() {
        return srcGeolocationId;
    }

    public long getDstGeolocationId() {
        return dstGeolocationId;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (!(o instanceof ExplanationOfTransferItem)) return false;
        if (!super.equals(o)) return false;

        ExplanationOfTransferItem that = (ExplanationOfTransferItem) o;

        // Direction matters: src=1, dst=2 and src=2, dst=1 with the same amount and type are not
        // equal.
        if (getSrcGeolocationId() != that.getSrcGeolocationId()) return false;
        return getDstGeolocationId() == that.getDstGeolocationId();

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (int) (getSrcGeolocationId() ^ (getSrcGeolocationId() >>> 32));
        result = 31 * result + (int) (getDstGeolocationId() ^ (getDstGeolocationId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "ExplanationOfTransferItem{" +
                "srcGeolocationId=" + srcGeolocationId +
                ", dstGeolocationId=" + dstGeolocationId +
                "} " + super.toString();
    }
}
