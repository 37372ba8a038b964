/*
 * Checks one idle calculator built with a per-minute cost and a time rounding step: the input is a
 * time in milliseconds, and the single result item is typed as idle cost, with the rounded minutes
 * as its unit.
 */
package com.aldera.lib.tariff.idle;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import org.junit.Test;

import static com.aldera.lib.tariff.Amounts.assertAmount;
import static com.aldera.lib.tariff.Amounts.bd;
import static org.junit.Assert.assertEquals;

public class IdleCalculatorTest {

    @Test
    public void idleCostPerRoundedMinute() {
        ExplanationItem item = new IdleCalculatorBuilder().setIdleCost(bd("3")).setTimeRounding(bd("1"))
                .build().apply(90000L);

        // 1.5 min rounded up to 2 min at 3 per minute
        assertEquals(ItemType.TRAVEL_IDLE_UNIT_COST, item.getType());
        assertAmount("6", item.getAmount());
        assertAmount("2", item.getUnit());
    }
}
