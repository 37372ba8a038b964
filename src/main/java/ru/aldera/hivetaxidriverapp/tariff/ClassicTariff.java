/*
 * Gson-mapped classic tariff with short JSON keys. It holds calculation type, rounding steps,
 * included time and distance, minimalka, per-km and per-minute costs, and main and suburb zone
 * tariffs. parseTariff runs finalizeTariff after parsing to move legacy startCost and idleCost
 * into zone objects.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import com.google.gson.annotations.SerializedName;

public class ClassicTariff extends Tariff {
    @SerializedName("a1")
    public int calcType;
    @SerializedName("a2")
    public float roundCost;
    @SerializedName("a3")
    public int includedTime;
    @SerializedName("a4")
    public float roundDist;
    @SerializedName("a5")
    public Float startCost; // obsolete => mainZone
    @SerializedName("a6")
    public Float idleCost; // obsolete => suburbZone
    @SerializedName("a7")
    public float roundTime;
    @SerializedName("a8")
    public int includedDist;
    @SerializedName("a9")
    public int minimalka;
    @SerializedName("a10")
    public int costPerKm;
    @SerializedName("a11")
    public int costPerMin;
    @SerializedName("a12")
    public Tariff2 mainZone;
    @SerializedName("a13")
    public Tariff2 suburbZone;
    @SerializedName("a14")
    public Long revisionId;

    /**
     * Gson uses this no-arg constructor, so a parsed tariff keeps version 2 unless the JSON sets a
     * version.
     */
    public ClassicTariff() {
        version = 2;
    }

    public ClassicTariff(ClassicTariff src) {
        copyFrom(src);
    }

    /**
     * Copies only calculation type, cost and distance rounding, included time and distance, and
     * version. Name, costs, zones and time rounding keep their current values.
     */
    void copyBasics(ClassicTariff src) {
        calcType = src.calcType;
        roundCost = src.roundCost;
        includedTime = src.includedTime;
        roundDist = src.roundDist;
        includedDist = src.includedDist;
        version = src.version;
    }

    public void copyFrom(ClassicTariff src) {
        // A null name becomes empty. The zone objects below are shared by reference, not cloned,
        // and startCost and idleCost are not copied.
        tariffName = src.tariffName != null ? new String(src.tariffName) : "";
        tariffKind = src.tariffKind;
        calcType = src.calcType;
        roundCost = src.roundCost;
        includedTime = src.includedTime;
        mainZone = src.mainZone;
        suburbZone = src.suburbZone;
        roundTime = src.roundTime;
        minimalka = src.minimalka;
        costPerKm = src.costPerKm;
        costPerMin = src.costPerMin;
        roundDist = src.roundDist;
        includedDist = src.includedDist;
        version = src.version;
        revisionId = src.revisionId;
    }

    @Override
    public BaseRide createCalculator() {
        return new TaxiRide(this);
    }

    @Override
    public String getKind() {
        return "classic";
    }

    public Tariff finalizeTariff() {
        // Old-format data with no version or no mainZone gets zones wrapped from startCost and
        // idleCost, which are then cleared.
        if (version == null || mainZone == null) {
            version = 2;
            mainZone = new Tariff2(startCost);
            suburbZone = new Tariff2(idleCost);
            startCost = null;
            idleCost = null;
        }
        return this;
    }

    public long getRevisionId() {
        return revisionId != null ? revisionId : 0;
    }
}
