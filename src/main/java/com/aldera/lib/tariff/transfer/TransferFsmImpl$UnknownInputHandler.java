/*
 * The last handler in the machine's chain accepts any input and returns the state unchanged.
 * Inputs that are neither track data nor the end marker are therefore ignored. One shared instance
 * serves every machine because it holds no fields.
 */
package com.aldera.lib.tariff.transfer;

import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.TransferFsmState;
import com.aldera.lib.tariff.functional.PartialFunction;
import com.aldera.lib.tariff.functional.Tuple;

final class TransferFsmImpl$UnknownInputHandler
        extends PartialFunction<Tuple<TransferFsmState, TrackInput>, TransferFsmState> {
    private static final TransferFsmImpl$UnknownInputHandler instance = new TransferFsmImpl$UnknownInputHandler();

    private TransferFsmImpl$UnknownInputHandler() {
    }

    static TransferFsmImpl$UnknownInputHandler getInstance() {
        return instance;
    }

    protected TransferFsmState apply0(Tuple<TransferFsmState, TrackInput> value) {
        return value.one;
    }

    public boolean isDefined(Tuple<TransferFsmState, TrackInput> value) {
        return true;
    }
}
