/*
 * Runs a transfer state machine over a list of track inputs. Each input is paired with the current
 * state and fed to the machine, and the end-of-track marker is sent last to close the run.
 */
package com.aldera.lib.tariff.transfer;

import com.aldera.lib.tariff.EndOfTrackInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.TransferCalculator;
import com.aldera.lib.tariff.TransferFsm;
import com.aldera.lib.tariff.TransferFsmState;
import com.aldera.lib.tariff.functional.Tuple;

import java.util.List;

final class TransferCalculatorImpl implements TransferCalculator {
    private final TransferFsm fsm;

    public TransferCalculatorImpl(TransferFsm fsm) {
        this.fsm = fsm;
    }

    @Override
    public TransferFsmState apply(List<TrackInput> source) {
        TransferFsmState current = fsm.initialState();

        for (TrackInput part : source) {
            // Once a state is terminal, the remaining inputs are never fed to the machine.
            if (current.isTerminal()) break;

            current = fsm.apply(Tuple.create(current, part));
        }

        // The end marker is sent only if the list did not already end the run. An empty list goes
        // straight from the initial state to the end marker.
        if (!current.isTerminal()) {
            current = fsm.apply(Tuple.create(current, EndOfTrackInput.getInstance()));
        }

        return current;
    }

    @Override
    public TransferFsm getFsm() {
        return fsm;
    }

    @Override
    public String toString() {
        return "TransferCalculatorImpl{" +
                "fsm=" + fsm +
                '}';
    }
}
