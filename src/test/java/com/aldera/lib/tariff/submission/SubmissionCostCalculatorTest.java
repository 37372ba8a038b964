/*
 * Tests the submission cost calculator on a two-zone path, the collector that splits its items
 * into static and dynamic totals, and the builder's refusal to build without a main geolocation.
 */
package com.aldera.lib.tariff.submission;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.builtin.BuiltInTrackDataInput;
import com.aldera.lib.tariff.functional.Tuple;
import org.junit.Test;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import static com.aldera.lib.tariff.Amounts.assertAmount;
import static com.aldera.lib.tariff.Amounts.bd;
import static org.junit.Assert.assertEquals;

public class SubmissionCostCalculatorTest {

    @Test
    public void submissionCostFromDistanceAndZone() {
        // Two segments: 2300 m in zone 1, then 500 m in zone 2.
        List<TrackInput> path = Arrays.<TrackInput>asList(
                BuiltInTrackDataInput.create(1, 2300, 2300, 60000, 60000),
                BuiltInTrackDataInput.create(2, 500, 500, 10000, 10000));
        // Only zone 1 gets a static cost of 30 and a distance rate of 10 per km from 0 km;
        // distances round up in 0.5 km steps.
        List<ExplanationItem> items = new SubmissionCostCalculatorBuilder().setMainGeolocatinId(1)
                .setStaticCostValue(1, bd("30")).setDistanceCostInterval(1, bd("0"), bd("10"))
                .setDistanceRounding(bd("0.5")).build().apply(path);

        // 2.3 km rounded to 2.5 km at 10; zone 2 has no rates, and its static cost falls back to zone 1's
        assertEquals(3, items.size());
        assertEquals(ItemType.BASECOST_DYNAMIC, items.get(0).getType());
        assertAmount("25", items.get(0).getAmount());
        assertAmount("2.5", items.get(0).getUnit());
        // The second item, for zone 2's 500 m, comes out at 0.
        assertAmount("0", items.get(1).getAmount());
        assertEquals(ItemType.BASECOST_STATIC, items.get(2).getType());

        // The collector returns the static total as one and the dynamic total as two.
        Tuple<BigDecimal, BigDecimal> staticAndDynamic = SubmissionCostCollector.getInstance().apply(items);
        assertAmount("30", staticAndDynamic.one);
        assertAmount("25", staticAndDynamic.two);
    }

    @Test(expected = IllegalStateException.class)
    public void buildNeedsMainGeolocation() {
        // Without setMainGeolocatinId, build throws IllegalStateException.
        new SubmissionCostCalculatorBuilder().build();
    }
}
