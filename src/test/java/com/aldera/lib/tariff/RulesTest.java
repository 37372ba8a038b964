/*
 * Tests the tariff library's building blocks: rounding by a factor, the checks on track and idle
 * inputs, splitting a track input in two, and a partial function called outside its domain.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.builtin.BuiltInTrackDataInput;
import com.aldera.lib.tariff.builtin.BuiltInTrackIdleInput;
import com.aldera.lib.tariff.functional.PartialFunction;
import com.aldera.lib.tariff.functional.PartialFunctionNotDefinedException;
import com.aldera.lib.tariff.functional.Tuple;
import org.junit.Test;

import static com.aldera.lib.tariff.Amounts.assertAmount;
import static com.aldera.lib.tariff.Amounts.bd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class RulesTest {

    @Test
    public void roundingGoesTowardsPositiveInfinity() {
        // A negative factor still rounds upward: 1.03 with 0.05 steps goes to 1.05.
        assertAmount("1.05", Rounding.byFactor(bd("-0.05")).apply(bd("1.03")));
        // -1.239 goes to -1.23, up toward positive infinity, not away from zero.
        assertAmount("-1.23", Rounding.byFactor(bd("0.01")).apply(bd("-1.239")));
        try {
            // A zero factor must be rejected with IllegalArgumentException as soon as the rounding
            // is made.
            Rounding.byFactor(bd("0.00"));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void trackInputsKeepTheirInvariants() {
        Tuple<TrackDataInput, TrackDataInput> parts =
                BuiltInTrackDataInput.create(1, 80, 105, 0, 0).decompose(bd("0.5"));
        assertEquals(52, parts.one.getDistanceTotal());
        assertEquals(52, parts.one.getDistanceAccounted());
        assertEquals(53, parts.two.getDistanceTotal());
        assertEquals(28, parts.two.getDistanceAccounted());
        // Each case must throw IllegalArgumentException: accounted 2 over total 1, a split factor
        // of 1.5, and a negative idle time.
        for (Runnable bad : new Runnable[]{
                () -> BuiltInTrackDataInput.create(1, 2, 1, 0, 0),
                () -> BuiltInTrackDataInput.create(1, 1, 1, 0, 0).decompose(bd("1.5")),
                () -> BuiltInTrackIdleInput.create(-1)}) {
            try {
                bad.run();
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test(expected = PartialFunctionNotDefinedException.class)
    public void partialFunctionThrowsOutsideItsDomain() {
        // isDefined holds only for positive values, so apply(0L) itself must throw, since apply0
        // just returns its argument.
        new PartialFunction<Long, Long>() {
            @Override
            protected Long apply0(Long a) {
                return a;
            }

            @Override
            public boolean isDefined(Long a) {
                return a > 0;
            }
        }.apply(0L);
    }
}
