package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.BinaryFunction;

/**
 * Finite state machine
 */
public interface TaximeterFsm extends BinaryFunction<TaximeterFsmState, TrackInput, TaximeterFsmState> {
}
