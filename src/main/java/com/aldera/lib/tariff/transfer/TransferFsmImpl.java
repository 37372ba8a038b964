/*
 * Implements the transfer state machine by chaining three partial handlers: track data first, then
 * end of track, then a catch-all that keeps the state. It holds its own copies of the final and
 * through rate tables, which the handlers read through getOrFallback. The failOnNull flag decides
 * whether a missing rate becomes zero or no value at all.
 */
package com.aldera.lib.tariff.transfer;

import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.TransferFsm;
import com.aldera.lib.tariff.TransferFsmState;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.functional.TupleLL;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

final class TransferFsmImpl implements TransferFsm {
    /**
     * The zero fallback rate is created once and shared by every lookup that misses.
     */
    private static final Option<BigDecimal> zero = Option.create(BigDecimal.ZERO);
    private final boolean failOnNull;

    final Map<TupleLL, BigDecimal> finalTable;
    final Map<TupleLL, BigDecimal> throughTable;

    private final Function<Tuple<TransferFsmState, TrackInput>, TransferFsmState> backend;

    public TransferFsmImpl(Map<TupleLL, BigDecimal> finalTable, Map<TupleLL, BigDecimal> throughTable, boolean failOnNull) {
        this.failOnNull = failOnNull;
        // Copying the tables means later changes to the caller's maps, such as further builder
        // calls, do not reach this machine.
        this.finalTable = new HashMap(finalTable);
        this.throughTable = new HashMap(throughTable);

        // Handlers are tried in this order, and the catch-all comes last because it accepts every
        // input.
        backend = new TransferFsmImpl$TrackDataHandler(this).orElse(new TransferFsmImpl$EndOfTrackHandler(this))
                .orElse(TransferFsmImpl$UnknownInputHandler.getInstance());
    }

    @Override
    public TransferFsmState apply(Tuple<TransferFsmState, TrackInput> state) {
        return backend.apply(state);
    }

    @Override
    public TransferFsmState initialState() {
        return TransferFsmStateImpl.initial();
    }

    final Option<BigDecimal> getOrFallback(Map<TupleLL, BigDecimal> table, TupleLL key) {
        return Option.create(table.get(key)).orElse(fallback());
    }

    private Option<BigDecimal> fallback() {
        // Under failOnNull a missing pair gives none, which the handlers turn into a failure;
        // otherwise the pair is priced at zero.
        return failOnNull ? Option.none() : zero;
    }

    @Override
    public String toString() {
        return "TransferFsmImpl{" +
                "failOnNull=" + failOnNull +
                ", throughTable=" + throughTable +
                ", finalTable=" + finalTable +
                '}';
    }
}
