/*
 * Gson model of an order with its timing strings, client, route, tariff parameters, notification
 * states and cost fields. Two helpers derive values from it: getServerCost reads the check total
 * through parameters, and getDistanceToStart scales the distance field by 1000. DriverTariff nests
 * the undefined, fixed and percent values of the driverTariff key.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WS_Order {

    /**
     * Returns 0 when parameters, check or its total is null; otherwise the float total is
     * truncated toward zero, so 149.9 gives 149. The inner (float) cast unboxes the Float, because
     * Java cannot cast a Float straight to int.
     */
    public int getServerCost() {
        if (parameters != null) {
            WS_TariffCheck check = parameters.check;
            if (check != null && check.total != null) {
                return (int) (float) check.total;
            }
        }
        return 0;
    }

    /**
     * A null distance gives 1000000 instead of failing to unbox; any other value is divided by
     * 1000, e.g. 2500 becomes 2.5.
     */
    public float getDistanceToStart() {
        float distanceToStartKm;
        if (this.distance != null) {
            distanceToStartKm = this.distance / 1000;
        } else {
            distanceToStartKm = 1000000.0f;
        }
        return distanceToStartKm;
    }

    @SerializedName("id")
    public long id;
    @SerializedName("driverBeingLateStartTime")
    public String driverBeingLateStartTime;
    @SerializedName("driverTariff")
    public DriverTariff driverTariff;
    @SerializedName("preorder")
    public Boolean preorder;
    @SerializedName("paymentType")
    public String paymentType;
    @SerializedName("driverConfirmPreorderMinutes")
    public Long driverConfirmPreorderMinutes;
    @SerializedName("driverBeginConfirmPreorderMinutes")
    public Long driverBeginConfirmPreorderMinutes;
    @SerializedName("costModifier")
    public ModifierValue costModifier;
    @SerializedName("indicateDt")
    public String indicateDt;
    @SerializedName("messageState")
    public WS_NotificationStatus messageState;
    @SerializedName("callState")
    public WS_NotificationStatus callState;
    @SerializedName("time")
    public String time;
    @SerializedName("lastChangeStatusDt")
    public String lastChangeStatusDt;
    @SerializedName("status")
    public Integer status;
    @SerializedName("client")
    public WS_Client client;
    @SerializedName("history")
    public ArrayList<WS_OrderAction> history;
    @SerializedName("parameters")
    public WS_OrderParameters parameters;
    @SerializedName("route")
    public WS_Route route;
    @SerializedName("distance")
    public Float distance;
    @SerializedName("departmentId")
    public Long departmentId;
    @SerializedName("driverCost")
    public Float driverCost;
    /**
     * Has no annotation, so Gson maps it under its own field name.
     */
    public WS_Contact contact;

    /**
     * Every field is boxed, so keys missing from the JSON stay null.
     */
    public static class DriverTariff {
        @SerializedName("undefined")
        public Boolean undefined;
        @SerializedName("fixed")
        public Float fixed;
        @SerializedName("percent")
        public Float percent;
    }
}
