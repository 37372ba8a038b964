/*
 * Gson model of order parameters: tariff, cost, correction, bonus payment, comment, notification
 * flags, and the WS_TariffCheck whose total getServerCost reads. cost is a primitive float, so a
 * missing key leaves it at 0, while the boxed fields stay null.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_OrderParameters {
    @SerializedName("tariff")
    public WS_Tariff tariff;
    @SerializedName("cost")
    public float cost;
    @SerializedName("costCorrection")
    public Float costCorrection;
    @SerializedName("payWithBonuses")
    public Float payWithBonuses;
    @SerializedName("comment")
    public String comment;
    @SerializedName("enabledSmsNotification")
    public Boolean enabledSmsNotification;
    @SerializedName("enabledVoiceNotification")
    public Boolean enabledVoiceNotification;
    @SerializedName("check")
    public WS_TariffCheck check;
}
