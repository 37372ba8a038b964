/*
 * Handles the end-of-track marker for the transfer machine. It looks up the final rate for the
 * pair of first and last geolocation ids through the owner's getOrFallback. It then either closes
 * the run as SUCCEEDED with a final explanation item or returns the failed state.
 */
package com.aldera.lib.tariff.transfer;

import com.aldera.lib.tariff.EndOfTrackInput;
import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.TransferFsmState;
import com.aldera.lib.tariff.TransferReaderState;
import com.aldera.lib.tariff.builtin.ExplanationOfTransferItem;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.PartialFunction;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.functional.TupleLL;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class TransferFsmImpl$EndOfTrackHandler
        extends PartialFunction<Tuple<TransferFsmState, TrackInput>, TransferFsmState> {
    final TransferFsmImpl owner;

    TransferFsmImpl$EndOfTrackHandler(TransferFsmImpl owner) {
        this.owner = owner;
    }

    public boolean isDefined(Tuple<TransferFsmState, TrackInput> state) {
        // Only EndOfTrackInput is accepted; every other input is left to the next handler in the
        // owner's chain.
        return state.two instanceof EndOfTrackInput;
    }

    protected TransferFsmState apply0(Tuple<TransferFsmState, TrackInput> value) {
        TransferFsmStateImpl state = (TransferFsmStateImpl) value.one;

        if (state.isTerminal()) return state;

        TupleLL key = new TupleLL(state.firstGeolocationId, state.lastGeolocationId);

        Option<BigDecimal> rate = owner.getOrFallback(owner.finalTable, key);

        if (rate.isDefined()) {
            int counter = 0;
            List<ExplanationItem> items = new ArrayList();
            // In READ_FAILED every item is kept; otherwise the last item is dropped before the
            // final one is added. Example: three items in READ_INPUT give skip 2, so two are kept,
            // while READ_FAILED gives skip 3. An empty list in READ_INPUT gives skip -1, so
            // nothing is copied.
            int skip = state.explanation.size() - (state.readerState.equals(TransferReaderState.READ_FAILED) ? 0 : 1);
            for (ExplanationItem item : state.explanation) {
                if (counter >= skip) break;
                items.add(item);
                ++counter;
            }

            items.add(new ExplanationOfTransferItem(state.firstGeolocationId, state.lastGeolocationId, rate.get(), ItemType.TRANSFER_FINAL));
            // A run that reached this point in READ_FAILED still ends SUCCEEDED when a final rate
            // is found.
            return TransferFsmStateImpl.create(state.firstGeolocationId, state.lastGeolocationId, TransferReaderState.SUCCEEDED, items);
        } else {
            // The gathered explanation is discarded, and the failed state carries NO_GEOLOCATION
            // ids.
            return TransferFsmStateImpl.failed();
        }
    }
}
