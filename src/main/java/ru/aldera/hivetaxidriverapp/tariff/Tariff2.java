package ru.aldera.hivetaxidriverapp.tariff;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

import ru.aldera.hivetaxidriverapp.network.models.WS_TariffItemDTO;

/**
 * Calculates the rate at given distance
 * In single point it's the lookup to the list
 * in a range of values it's the average value
 */
public class Tariff2 {
    @SerializedName("a1")
    public Float fixedAmount;

    @SerializedName("a2")
    public TariffInterval[] intervals;

    public Tariff2() {
    }

    public Tariff2(Float amount) {
        this.fixedAmount = amount;
    }

    public Tariff2(WS_TariffItemDTO dto) {
        if (dto != null) {
            fixedAmount = dto.fixed;
            if (dto.intervals != null && dto.intervals.length > 0) {
                intervals = new TariffInterval[dto.intervals.length];
                for (int i = 0; i < dto.intervals.length; i++) {
                    intervals[i] = new TariffInterval( dto.intervals[i].threshold, dto.intervals[i].value);
                }
                // sort intervals by threshold ascending
                Arrays.sort(intervals, new RateIntervalComparator(this));
            }
        }
    }

    /**
     * Rate averaged over [from, to], each rate weighted by the length it covers; for example, 0–2
     * at rate 10 and 2–4 at rate 20 over [1,3] gives 15.
     */
    public float averageRate(float from, float to) {

        float rateAtStart = rateAt(from);
        float rateAtEnd = rateAt(to);

        if (rateAtStart == rateAtEnd && (intervals == null || intervalsBetween(from, to).isEmpty())) {
            return rateAtStart;
        } else {
            ArrayList<TariffInterval> points = intervalsBetween(from, to);
            // The end points are added so the sum covers the whole range; intervals must be sorted
            // by threshold for the walk to be correct.
            points.add(0, new TariffInterval(from, rateAtStart));
            points.add(new TariffInterval(to, rateAtEnd));

            float sum = 0;
            // range is correct, so that:
            // from < r1 <= r2 <= ... <= rN < to
            for (int i = 0; i < points.size() - 1; i++) {
                TariffInterval r1 = points.get(i);
                TariffInterval r2 = points.get(i + 1);

                float dist = r2.threshold - r1.threshold;
                sum += r1.value * dist;
            }
            // Division by zero cannot occur, because from equal to to gives equal rates and
            // returns above.
            return sum / (to - from);
        }
    }

    private ArrayList<TariffInterval> intervalsBetween(float from, float to) {
        ArrayList<TariffInterval> points = new ArrayList<>();
        // Throws when intervals is null; averageRate only reaches here if intervals is set or the
        // two rates differ, which a fixed amount never gives.
        for (TariffInterval r : intervals) {
            if (r.threshold > from && r.threshold < to) {
                points.add(r);
            }
        }
        return points;
    }

    /**
     * Returns the value of the highest threshold not above the given point, or 0 before the first
     * one; the fixed amount is used only when there are no intervals.
     */
    public float rateAt(float threshold) {
        float at = 0;
        float rate = 0;

        if (intervals != null) {
            for (int i = 0; i < intervals.length; i++) {
                if (intervals[i].threshold >= at && intervals[i].threshold <= threshold) {
                    at = intervals[i].threshold;
                    rate = intervals[i].value;
                }
            }
        } else if (fixedAmount != null) {
            rate = fixedAmount;
        }

        return rate;
    }

}
