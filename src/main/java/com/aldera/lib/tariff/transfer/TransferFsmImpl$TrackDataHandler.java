/*
 * Advances the transfer machine by one geolocation reading. The first reading only records the
 * starting id. Each later reading looks up the through rate from the previous id to the new one.
 * It appends an explanation item, or marks the run READ_FAILED when the lookup gives no value. The
 * first id stays fixed while the last id always moves to the newest reading, so the end handler
 * can price the whole span from start to finish.
 */
package com.aldera.lib.tariff.transfer;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.TrackDataInput;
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

final class TransferFsmImpl$TrackDataHandler
        extends PartialFunction<Tuple<TransferFsmState, TrackInput>, TransferFsmState> {
    final TransferFsmImpl owner;

    TransferFsmImpl$TrackDataHandler(TransferFsmImpl owner) {
        this.owner = owner;
    }

    public boolean isDefined(Tuple<TransferFsmState, TrackInput> state) {
        return state.two instanceof TrackDataInput;
    }

    protected TransferFsmState apply0(Tuple<TransferFsmState, TrackInput> value) {
        TransferFsmStateImpl state = (TransferFsmStateImpl) value.one;
        TrackDataInput input = (TrackDataInput) value.two;
        long incomingGeolocationId = input.getGeolocationId();

        // NO_GEOLOCATION as the first id marks the initial state. The reading becomes both the
        // first and last id, and no item is added because there is no leg yet.
        if (state.firstGeolocationId == TransferFsmStateImpl.NO_GEOLOCATION) {
            return TransferFsmStateImpl.create(incomingGeolocationId, incomingGeolocationId, TransferReaderState.READ_INPUT, state.explanation);
        } else if (state.readerState.equals(TransferReaderState.READ_FAILED)) {
            return TransferFsmStateImpl.failed();
        } else {
            TupleLL key = new TupleLL(state.lastGeolocationId, incomingGeolocationId);
            // getOrFallback gives zero for a missing pair unless failOnNull is set, so only in
            // that case does the else branch below run.
            Option<BigDecimal> rate = owner.getOrFallback(owner.throughTable, key);

            if (rate.isDefined()) {
                // The list is copied before adding, so the previous state's list stays unchanged.
                List<ExplanationItem> items = new ArrayList(state.explanation);
                items.add(new ExplanationOfTransferItem(state.lastGeolocationId, incomingGeolocationId, rate.get(), ItemType.TRANSFER_THROUGH));
                return TransferFsmStateImpl.create(state.firstGeolocationId, incomingGeolocationId, TransferReaderState.READ_INPUT, items);
            } else {
                // The failing leg still moves the last id forward but adds no item. Example:
                // readings 10 and 20 with no rate for (10, 20) under failOnNull give first 10,
                // last 20 and READ_FAILED.
                return TransferFsmStateImpl.create(state.firstGeolocationId, incomingGeolocationId, TransferReaderState.READ_FAILED, state.explanation);
            }
        }
    }
}
