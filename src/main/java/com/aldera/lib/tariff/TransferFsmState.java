/*
 * Transfer machine state: whether it is terminal, the reader state, and the fare lines it holds.
 */
package com.aldera.lib.tariff;

import java.util.List;

public interface TransferFsmState {

    boolean isTerminal();

    TransferReaderState getReaderState();

    List<ExplanationItem> getResult();

}
