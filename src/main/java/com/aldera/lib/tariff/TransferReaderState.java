/*
 * Reader states of the transfer machine; only SUCCEEDED and FAILED end reading, while READ_FAILED
 * does not.
 */
package com.aldera.lib.tariff;

public enum TransferReaderState {

    READ_INPUT,
    READ_FAILED,
    SUCCEEDED,
    FAILED;

    public boolean isTerminal() {
        return this == SUCCEEDED || this == FAILED;
    }

}
