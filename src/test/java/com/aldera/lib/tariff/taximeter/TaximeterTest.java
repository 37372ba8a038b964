/*
 * Tests the Taximeter state machine end to end: a builder sets the rates, an initial state holds
 * the base cost, and each track, idle, address or option call returns the next state, whose total
 * and explanation items are checked against hand-worked fares. A call with nothing to add returns
 * the same state object.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.Taximeter;
import com.aldera.lib.tariff.TaximeterFsmState;
import com.aldera.lib.tariff.ValuePercent;
import org.junit.Test;

import static com.aldera.lib.tariff.Amounts.assertAmount;
import static com.aldera.lib.tariff.Amounts.assertItem;
import static com.aldera.lib.tariff.Amounts.bd;
import static com.aldera.lib.tariff.Amounts.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

public class TaximeterTest {

    /** 1 km included, 10 per km, 2 per minute, 3 per idle minute, base 100. */
    private static Taximeter meter() {
        // The distance and time rates start at 0 km and 0 min in geolocation 0, which is also the
        // main geolocation, so the ride below is priced at these rates throughout.
        return new TaximeterBuilder().setDistanceIncluded(bd("1")).setDistanceCostInterval(0, bd("0"), bd("10.00"))
                .setTimeCostInterval(0, bd("0"), bd("2.00")).setIdleCost(bd("3.00")).setMainGeolocationId(0).build();
    }

    /** 1500 m in 2 min, then 90 s idle. */
    private static TaximeterFsmState[] ride(Taximeter t) {
        TaximeterFsmState s0 = t.newInitialStateBuilder().setUpSubmissionBaseCost(bd("100.00")).build();
        TaximeterFsmState s1 = t.trackDistanceAndTime(s0, 0, 1500, 1500, 120000, 120000);
        return new TaximeterFsmState[]{s0, s1, t.trackIdle(s1, 90000)};
    }

    @Test
    public void fareFromTrackAndIdle() {
        TaximeterFsmState[] s = ride(meter());
        assertAmount("100", s[0].getTotalAmount());
        // the first 1000 m (and 2/3 of the time) are free: 0.5 km * 10 + 2/3 min * 2 rounded up to a cent
        assertAmount("106.34", s[1].getTotalAmount());
        // Adding the idle: 90 s is 1.5 minutes at 3.00, so 106.34 + 4.50 = 110.84.
        assertAmount("110.84", s[2].getTotalAmount());
    }

    @Test
    public void explanationsGiveTypeAmountAndUnit() {
        TaximeterFsmState s = ride(meter())[2];
        // The base cost appears as one unit of 100.
        assertItem(s.getExplanations(), ItemType.BASECOST_STATIC, "100", "1");
        assertItem(s.getExplanations(), ItemType.TRAVEL_DISTANCE_UNIT_COST, "5.00", "0.5");
        assertAmount("1.34", item(s.getExplanations(), ItemType.TRAVEL_TIME_UNIT_COST).getAmount());
        // The idle unit stays 1.5 minutes, as meter sets no time rounding.
        assertItem(s.getExplanations(), ItemType.TRAVEL_IDLE_UNIT_COST, "4.50", "1.5");
        // Exactly four items: with no discount or cost rounding set, no item of either kind is
        // produced.
        assertEquals(4, s.getExplanations().size());
    }

    @Test
    public void intervalRatesWithDiscountAndRounding() {
        // Rates change at 2 km, totals round up to multiples of 5, and no distance is included
        // free, unlike meter.
        Taximeter t = new TaximeterBuilder().setDistanceCostInterval(0, bd("0"), bd("10.00"))
                .setDistanceCostInterval(0, bd("2"), bd("20.00")).setCostRounding(bd("5")).setMainGeolocationId(0).build();
        TaximeterFsmState s = t.newInitialStateBuilder().setUpSubmissionBaseCost(bd("50"))
                .setUpDiscountPercent(bd("10")).build();
        // With no ride yet, 50 less 10 % is 45, already a multiple of 5, so no rounding shows.
        assertAmount("45", s.getTotalAmount());

        s = t.trackDistanceAndTime(s, 0, 3000, 3000, 60000, 60000);
        // 2 km * 10 + 1 km * 20 = 40; 90 - 10 % = 81, rounded up to 85
        assertItem(s.getExplanations(), ItemType.TRAVEL_DISTANCE_UNIT_COST, "40.00", "3");
        // The discount is taken from the whole 90, the 50 base plus the 40 ride, and the rounding
        // item holds the 4 added to reach 85.
        assertItem(s.getExplanations(), ItemType.DISCOUNT, "-9.00", "1");
        assertItem(s.getExplanations(), ItemType.ROUNDING_AMOUNT, "4.00", "1");
        assertAmount("85", s.getTotalAmount());
    }

    @Test
    public void optionsAndAddressesArePricedOnTheBase() {
        // Option 7 costs 10 % and each added address 15.
        Taximeter t = new TaximeterBuilder().setOptionCost(7, "baggage", new ValuePercent(bd("10")))
                .setAdditionalAddressCost(bd("15")).setMainGeolocationId(0).build();
        TaximeterFsmState s = t.newInitialStateBuilder().setUpSubmissionBaseCost(bd("100")).build();

        // Removing an address when there are none returns the same state, so the count cannot go
        // below zero.
        assertSame(s, t.removeAdditionalAddress(s));
        s = t.addAdditionalAddress(t.addAdditionalAddress(s));
        assertItem(s.getExplanations(), ItemType.ADD_ADDRESS_COST, "30", "2");
        s = t.addOption(s, 7);
        // The option's 10 % is taken from the base plus the addresses: 130 + 13 = 143, and
        // removing it brings back 130.
        assertAmount("143", s.getTotalAmount());
        assertAmount("130", t.removeOption(s, 7).getTotalAmount());
    }

    @Test
    public void emptyInputsLeaveTheStateAlone() {
        Taximeter t = meter();
        TaximeterFsmState s = t.newInitialStateBuilder().build();
        // Zero idle and a zero-length, zero-time track add nothing, so the same state object comes
        // back, not a copy.
        assertSame(s, t.trackIdle(s, 0));
        assertSame(s, t.trackDistanceAndTime(s, 0, 0, 0, 0, 0));
    }

    @Test
    public void buildRejectsMissingSettings() {
        try {
            // A builder with nothing set refuses to build.
            new TaximeterBuilder().build();
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            // A null idle cost is refused by the setter itself, with this exact message, not later
            // at build.
            new TaximeterBuilder().setIdleCost(null);
            fail();
        } catch (NullPointerException expected) {
            assertEquals("Idle cost per minute can not be null", expected.getMessage());
        }
        try {
            // A negative address count is rejected by the state builder.
            meter().newInitialStateBuilder().setUpAdditionalAddressCount(-1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
