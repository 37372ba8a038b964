/*
 * Records one ride as a list of RideSegment entries plus the tariff objects and the running and
 * final WS_TariffCheck, and derives money, time and distance figures from them. Segment getters
 * sum over the segments list. Check getters read numbered items from check or finalCheck. Fare
 * getters combine the meter state in calculation with the check totals. The state is written to
 * and read from JSON through Gson with toJson3 and fromJson3.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import com.google.gson.Gson;
import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.TaximeterFsmState;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.order.OrderOption;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;

public class Ride implements Serializable {
    public long rideId;
    public long startTime;
    public ArrayList<RideSegment> segments = new ArrayList<>();
    public boolean closed = false;
    public boolean finished;
    public ArrayList<Object> extras;
    public int stage;

    public ClassicTariff order;
    public WS_TariffDTO tariffDto;
    public WS_Tariff tariff;
    public FareSegment calculation;
    public WS_TariffCheck check;
    public WS_TariffCheck finalCheck;
    public Float costOverride;
    public Float finalCost;
    public float waitingMinutes;
    /**
     * Being transient, this is skipped by Gson and by Java serialization, so it is null after
     * fromJson3 until something sets it again; getIdleUnitCost and getIdleUnitAmount dereference
     * it.
     */
    public transient TaximeterFsmState fsmState;
    public int pauseMillis;
    public String fareInfo;
    public List<OrderOption> orderOptions;

   /**
    * Package-private, so rides are built inside the tariff package or by Gson; every other field
    * keeps its default.
    */
   Ride(long id, long start) {
        this.rideId = id;
        this.startTime = start;
    }
    public static Ride fromJson3(String json) {
        return new Gson().fromJson(json, Ride.class);
    }

    /**
     * A final check with a nonzero total wins and is only scale-normalized. Otherwise the
     * calculated total is rounded by MoneyFormatter with tariffDto's round-cost step, so tariffDto
     * must be set on that path.
     */
    public BigDecimal getFare() {
        if (finalCheck != null && finalCheck.total.floatValue() != 0f) {
            return MoneyFormatter.normalizeScale(BigDecimal.valueOf(finalCheck.total.floatValue()));
        }
        return MoneyFormatter.roundUpToStepDecimal(getCalculatedTotal(), tariffDto.getRoundCost());
    }

    /**
     * Starts from the meter's total, or 0 without a meter; calculation and tariff must be
     * non-null. For tariff type 3 with a complete check, the larger value is kept: meter 250 with
     * check 300 gives 300, and check 200 gives 250.
     */
    public float getCalculatedTotal() {
        float result = 0f;
        if (calculation.meter != null) {
            result = calculation.meter.state.getTotalAmount().floatValue();
        }
        if (tariff.getTypeId() == 3 && check != null && check.isComplete() && check.total.floatValue() > result) {
            result = check.total.floatValue();
        }
        return result;
    }

    /**
     * Sums extraCost, not distance, over the segments; getSegmentsDistance sums the distance
     * field.
     */
    public float getDistance() {
        float result = 0f;
        for (RideSegment seg : segments) {
            result += seg.extraCost;
        }
        return result;
    }

    /**
     * Sums the cost field of every segment; 0 when there are none.
     */
    public float getBaseDistance() {
        float result = 0f;
        for (RideSegment seg : segments) {
            result += seg.cost;
        }
        return result;
    }

    /**
     * Adds segment idle time to the check's item-21 units at 60000 ms per unit, so 30000 ms and
     * 2.5 units give 30000 + 150000 = 180000; the cast drops fractional milliseconds.
     */
    public long getDurationMillis() {
        long total = getIdleMillis() + (long)(getIdleUnits() * 60000f);
        return total;
    }

    /**
     * Item 21 of the running check; 0 when there is no check.
     */
    public float getIdleValue() {
        float result = 0f;
        if (check != null) {
            result = check.getItemValue(21);
        }
        return result;
    }

    public float getIdleUnits() {
        float result = 0f;
        if (check != null) {
            result = check.getItemUnits(21);
        }
        return result;
    }

    /**
     * Takes the unit of the first TRAVEL_IDLE_UNIT_COST explanation and stops there; 0 if none
     * matches.
     */
    public float getIdleUnitCost() {
        float result = 0f;
        for (ExplanationItem item : fsmState.getExplanations()) {
            if (item.getType() == ItemType.TRAVEL_IDLE_UNIT_COST) {
                result = item.getUnit().floatValue();
                break;
            }
        }
        return result;
    }

    /**
     * Same search as getIdleUnitCost, but returns the item's amount; BigDecimal.ZERO if none
     * matches.
     */
    public BigDecimal getIdleUnitAmount() {
        BigDecimal result = BigDecimal.ZERO;
        for (ExplanationItem item : fsmState.getExplanations()) {
            if (item.getType() == ItemType.TRAVEL_IDLE_UNIT_COST) {
                result = item.getAmount();
                break;
            }
        }
        return result;
    }

    public long getIdleMillis() {
        long result = 0;
        for (RideSegment seg : segments) {
            result += seg.idleMillis;
        }
        return result;
    }

    /**
     * Serializes every non-transient field with a new Gson; fromJson3 reverses it.
     */
    public String toJson3() {
        return new Gson().toJson(this);
    }

    /**
     * Starts from order.roundDist and adds the check's optional values and items 17 and 12.
     * For tariff type 3, a complete check total replaces the whole sum.
     */
    public BigDecimal getTotalCost() {
        // order must be non-null. The sum stays in float until toMoneyDecimal: roundDist 100,
        // optional values 20, item 17 at 5 and item 12 at 0 give 125.
        float total = order.roundDist;
        if (check != null)
            total += check.getOptionalValuesSumm();
        if (check != null) {
            total += check.getItemValue(17);
            total += check.getItemValue(12);
        }
        if (tariff.getTypeId() == 3 && check != null && check.isComplete()) {
            total = check.total.floatValue();
        }
        return MoneyFormatter.toMoneyDecimal(total);
    }

   /**
    * Linear scan that returns the first segment with this id, or null.
    */
   public RideSegment findSegment(long id) {
        for (RideSegment seg : segments) {
            if (seg.segmentId == id)
                return seg;
        }
        return null;
    }

    /**
     * A repeated id returns the existing segment, so each id appears once when added through this
     * method; a new segment is appended with zero counters and keeps RideSegment's BigDecimal.ZERO
     * amounts.
     */
    public RideSegment findOrCreateSegment(long id) {
        for (RideSegment seg : segments) {
            if (seg.segmentId == id)
                return seg;
        }
        RideSegment segment = new RideSegment();
        segment.segmentId = id;
        segment.distance = 0;
        segment.rideMillis = 0;
        segment.extraCost = 0;
        segment.cost = 0;
        segment.idleMillis = 0;
        segments.add(segment);
        return segment;
    }

    public long getRideMillis() {
        long result = 0;
        for (RideSegment seg : segments) {
            result += seg.rideMillis;
        }
        return result;
    }

    /**
     * Sums the raw distance field, unlike getDistance.
     */
    public float getSegmentsDistance() {
        float distance = 0;
        for (RideSegment seg : segments) {
            distance += seg.distance;
        }
        return distance;
    }

    /**
     * These four final getters read finalCheck without a null test, so they need a final check;
     * item 6 here and item 21 below.
     */
    public float getFinalWaitValue() {
        return finalCheck.getItemValue(6);
    }

    public float getFinalWaitUnits() {
        return finalCheck.getItemUnits(6);
    }

    public float getFinalIdleValue() {
        return finalCheck.getItemValue(21);
    }

    public float getFinalIdleUnits() {
        return finalCheck.getItemUnits(21);
    }

    /**
     * Item 17 of the running check, the same item getTotalCost adds; 0 without a check.
     */
    public float getExtraValue() {
        float result = 0f;
        if (check != null) {
            result = check.getItemValue(17);
        }
        return result;
    }

    /**
     * Returns a new list, empty when there is no check; otherwise check.details must be non-null.
     */
    public List<OrderOption> getOptionalItems() {
        List<OrderOption> arr = new ArrayList<>();
        if (check != null) {
        for (WS_TariffCheck.Item item : check.details) {
            // A null optional flag counts as not optional, so only items explicitly marked true
            // are listed.
            if (item.optional != null && item.optional) {
                arr.add(new OrderOption(item.title, item.value));
            }
        }
       }
        return arr;
    }
}
