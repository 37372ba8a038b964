/*
 * Wraps one WSPaymentTransferNew.Result in a public field that the constructor sets.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.WSPaymentTransferNew;

public class BusPaymentTransferNewCome {
    public WSPaymentTransferNew.Result result;
    public BusPaymentTransferNewCome(WSPaymentTransferNew.Result result) {
        this.result = result;
    }
}
