/*
 * Holds a snapshot of the transfer machine: the first and last geolocation ids seen, the reader
 * state, and the explanation items gathered so far. Handlers never change a state; they build a
 * new one through create, initial or failed.
 */
package com.aldera.lib.tariff.transfer;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.TransferFsmState;
import com.aldera.lib.tariff.TransferReaderState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class TransferFsmStateImpl implements TransferFsmState {
    /**
     * The track-data handler treats a first id equal to this value as the start of a run.
     */
    public static final long NO_GEOLOCATION = -1L;

    final long firstGeolocationId;
    final long lastGeolocationId;
    final TransferReaderState readerState;
    final List<ExplanationItem> explanation;

    public TransferFsmStateImpl(long firstGeolocationId, long lastGeolocationId, TransferReaderState readerState, List<ExplanationItem> explanation) {
        this.firstGeolocationId = firstGeolocationId;
        this.lastGeolocationId = lastGeolocationId;
        this.readerState = readerState;
        // The list is stored as passed, so states may share one list; the track-data handler
        // passes the same list on at the first reading.
        this.explanation = explanation;
    }

    public static TransferFsmStateImpl create(long firstGeolocationId, long lastGeolocationId, TransferReaderState readerState, List<ExplanationItem> explanation) {
        return new TransferFsmStateImpl(firstGeolocationId, lastGeolocationId, readerState, explanation);
    }

    public static TransferFsmStateImpl initial() {
        // The initial and failed states both start with empty lists and NO_GEOLOCATION ids and
        // differ only in reader state, READ_INPUT versus FAILED.
        List<ExplanationItem> empty = Collections.<ExplanationItem>emptyList();
        return create(NO_GEOLOCATION, NO_GEOLOCATION, TransferReaderState.READ_INPUT, empty);
    }

    public static TransferFsmStateImpl failed() {
        List<ExplanationItem> empty = Collections.<ExplanationItem>emptyList();
        return create(NO_GEOLOCATION, NO_GEOLOCATION, TransferReaderState.FAILED, empty);
    }

    @Override
    public boolean isTerminal() {
        // Whether a state is terminal depends on the reader state alone.
        return readerState.isTerminal();
    }

    @Override
    public TransferReaderState getReaderState() {
        return readerState;
    }

    @Override
    public List<ExplanationItem> getResult() {
        // Returns a new copy, so callers cannot alter a list that states may share.
        return new ArrayList<>(explanation);
    }

    @Override
    public String toString() {
        return "TransferFsmStateImpl{" +
                "firstGeolocationId=" + firstGeolocationId +
                ", lastGeolocationId=" + lastGeolocationId +
                ", isTerminal=" + readerState +
                ", explanation=" + explanation +
                '}';
    }

}
