/*
 * Gson model holding a name, a call sign and the list of WS_Car objects under cars.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WS_DriverDeparmentDto {
    @SerializedName("name")
    public String name;
    @SerializedName("callSign")
    public String callSign;
    @SerializedName("cars")
    public List<WS_Car> cars;
}
