/*
 * Pairs a built Taximeter with its initial FSM state as returned by
 * TaximeterFactory.buildTaximeter.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import com.aldera.lib.tariff.Taximeter;
import com.aldera.lib.tariff.TaximeterFsmState;

public class TaximeterState {
    public Taximeter taximeter;
    TaximeterFsmState state;

    public TaximeterState(Taximeter taximeter, TaximeterFsmState state) {
        this.taximeter = taximeter;
        this.state = state;
    }
}
