/*
 * Gson model of taximeter pricing: BigDecimal amounts, each paired with a units field.
 * durationUnits is a String while the distance and submission units are ints.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class WS_TaximeterCost {
    @SerializedName("minCost")
    public BigDecimal minCost;

    @SerializedName("distanceCost")
    public BigDecimal distanceCost;

    @SerializedName("distanceUnits")
    public int distanceUnits;

    @SerializedName("durationCost")
    public BigDecimal durationCost;

    @SerializedName("durationUnits")
    public String durationUnits;

    @SerializedName("submissionCost")
    public BigDecimal submissionCost;

    @SerializedName("submissionUnits")
    public int submissionUnits;
}
