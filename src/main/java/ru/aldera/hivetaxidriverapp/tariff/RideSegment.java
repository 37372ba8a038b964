/*
 * Holds one ride segment's raw distance, riding and idle times and cost figures in float and
 * BigDecimal form. roundedCopy builds a new segment with distance and times rounded by the
 * tariff's steps and copies everything else unchanged.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;

public class RideSegment {
    public long segmentId;
    public float cost;
    public float distance;
    public long idleMillis;
    public long rideMillis;
    public float extraCost;

    public BigDecimal costAmount = BigDecimal.ZERO;
    public BigDecimal extraAmount = BigDecimal.ZERO;
    public BigDecimal waitAmount = BigDecimal.ZERO;
    public BigDecimal totalAmount = BigDecimal.ZERO;

    public RideSegment() {}

    /**
     * The receiver is not modified; a null tariff gives a step of 0 for both distance and time.
     */
    public RideSegment roundedCopy(WS_TariffDTO tariff) {
        RideSegment s = new RideSegment();
        s.segmentId = segmentId;

        // The tariff's distance step is scaled by 1000 before use, so 0.1 becomes a step of 100 in
        // the distance field's unit.
        float roundDistM = tariff != null ? tariff.getRoundDist() * 1000f : 0f;
        s.distance = MoneyFormatter.roundUpToStep(distance, roundDistM);

        // getRoundTime is in minutes; 0.5 becomes a 30000 ms step. Both riding and idle time are
        // rounded up to this step.
        long roundTimeMs = tariff != null ? (long)(tariff.getRoundTime() * 60000f) : 0L;
        s.rideMillis = MoneyFormatter.roundUpToStepLong(rideMillis, roundTimeMs);
        s.idleMillis = MoneyFormatter.roundUpToStepLong(idleMillis, roundTimeMs);

        // Cost values are copied as they are; the BigDecimal amounts are immutable, so sharing the
        // references is harmless.
        s.cost = cost;
        s.extraCost = extraCost;

        s.costAmount = costAmount;
        s.extraAmount = extraAmount;
        s.waitAmount = waitAmount;
        s.totalAmount = totalAmount;
        return s;
    }
}
