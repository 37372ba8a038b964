/*
 * Function type from a list of track inputs to the resulting transfer state, exposing the state
 * machine it runs.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;

import java.util.List;

public interface TransferCalculator extends Function<List<TrackInput>, TransferFsmState> {

    TransferFsm getFsm();

}
