/*
 * Gson model of a shift as received over the network, carrying the shift, car, status and
 * department ids plus the nested car.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_Shift {
    @SerializedName("id")
    public long id;

    @SerializedName("carId")
    public long carId;

    @SerializedName("car")
    public WS_CarOld car;

    @SerializedName("statusId")
    public int statusId;

    @SerializedName("departmentId")
    public long departmentId;
}
