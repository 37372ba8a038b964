/*
 * Tests the transfer calculator on tracks that pass through given geolocations: conditions priced
 * per pair of geolocations as through or final items, what happens when a rate is missing, and the
 * empty calculator.
 */
package com.aldera.lib.tariff.transfer;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.TransferFsmState;
import com.aldera.lib.tariff.TransferReaderState;
import com.aldera.lib.tariff.builtin.BuiltInTrackDataInput;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static com.aldera.lib.tariff.Amounts.assertAmount;
import static com.aldera.lib.tariff.Amounts.bd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TransferCalculatorTest {

    private static final int FINAL = ItemType.TRANSFER_FINAL.id;
    private static final int THROUGH = ItemType.TRANSFER_THROUGH.id;

    /**
     * Builds one segment of 100 m and 1000 ms per geolocation, in the order given, so the track
     * visits them in turn.
     */
    private static List<TrackInput> track(long... geolocations) {
        TrackInput[] r = new TrackInput[geolocations.length];
        for (int i = 0; i < r.length; i++) {
            r[i] = BuiltInTrackDataInput.create(geolocations[i], 100, 100, 1000, 1000);
        }
        return Arrays.asList(r);
    }

    @Test
    public void transferCostFromThroughAndFinalRates() {
        // Pairs 1→2 and 2→3 have through rates, and 1→3 a final rate.
        TransferFsmState s = TransferCalculatorFactory.builder().setConditionItem(1, 2, THROUGH, bd("50"))
                .setConditionItem(2, 3, THROUGH, bd("70")).setConditionItem(1, 3, FINAL, bd("300"))
                .build().apply(track(1, 2, 3));

        assertEquals(TransferReaderState.SUCCEEDED, s.getReaderState());
        List<ExplanationItem> r = s.getResult();
        // Only two items come back: the 1→2 through rate and the 1→3 final rate; the 2→3 through
        // rate of 70 is not in the result.
        assertEquals(2, r.size());
        assertEquals(ItemType.TRANSFER_THROUGH, r.get(0).getType());
        assertAmount("50", r.get(0).getAmount());
        assertEquals(ItemType.TRANSFER_FINAL, r.get(1).getType());
        assertAmount("300", r.get(1).getAmount());
    }

    @Test
    public void missingRateFailsOnlyWhenAsked() {
        // With setFailOnNull(true) and only the 1→2 rate set, the run over 1, 2, 3 fails and
        // returns no items.
        TransferFsmState failed = TransferCalculatorFactory.builder().setFailOnNull(true)
                .setConditionItem(1, 2, THROUGH, bd("50")).build().apply(track(1, 2, 3));
        assertEquals(TransferReaderState.FAILED, failed.getReaderState());
        assertTrue(failed.getResult().isEmpty());

        // The empty calculator has no rates, yet over 1, 2 it succeeds and its first item carries
        // 0.
        TransferFsmState zero = TransferCalculatorFactory.createEmpty().apply(track(1, 2));
        assertEquals(TransferReaderState.SUCCEEDED, zero.getReaderState());
        assertAmount("0", zero.getResult().get(0).getAmount());
    }
}
