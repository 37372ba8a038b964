/*
 * Wraps a list of WS_ClientTariff results in one public field that the constructor sets.
 */
package ru.aldera.hivetaxidriverapp.bus;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;

public class BusMethodOrdersGetTariffs {
    public List<WS_ClientTariff> result;
    public BusMethodOrdersGetTariffs(List<WS_ClientTariff> result) {
        this.result = result;
    }
}
