/*
 * Captures a tariff as its kind string plus its Gson JSON, so TaximeterRegistry can store it as
 * one string and later rebuild it through Tariff.parseTariff.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import com.google.gson.Gson;

public class TariffSnapshot {

    String factoryType;
    String factoryData;

    public TariffSnapshot(Tariff tariff) {
        this.factoryType = tariff.getKind();
        // Gson serializes the runtime class of the tariff, so the concrete subclass's fields are
        // included.
        this.factoryData = new Gson().toJson(tariff);
    }

    public static TariffSnapshot fromJson2(String s) {
        return new Gson().fromJson(s, TariffSnapshot.class);
    }

    public String toJson2() {
        return new Gson().toJson(this);
    }
}
