/*
 * Transition function of the transfer machine: a state paired with the next input gives the next
 * state, starting from initialState().
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Tuple;

public interface TransferFsm extends Function<Tuple<TransferFsmState, TrackInput>, TransferFsmState> {

    TransferFsmState initialState();

}
