/*
 * Gson-mapped base of all tariffs; parseTariff chooses the subclass from a kind string.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public abstract class Tariff {
    @SerializedName("a1002")
    public int tariffKind;
    @SerializedName("a1003")
    public String tariffName;
    @SerializedName("a1004")
    public Integer version;

    public abstract BaseRide createCalculator();

    public abstract String getKind();

    public static Tariff parseTariff(String kind, String json) {
        // Only "classic" is recognised. Any other kind returns null, and a null kind throws.
        if (kind.equals("classic")) {
            return new Gson().fromJson(json, ClassicTariff.class).finalizeTariff();
        }
        return null;
    }
}
