/*
 * Gson model of a shift: call sign, car id, the started value kept as a raw string, and an integer
 * status.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_DriverShiftDto {
    @SerializedName("callSign")
    public String callSign;
    @SerializedName("carId")
    public long carId;
    @SerializedName("started")
    public String started;
    @SerializedName("status")
    public int status;
}
