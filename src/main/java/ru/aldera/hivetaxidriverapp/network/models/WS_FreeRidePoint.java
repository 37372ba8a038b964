/*
 * Gson model pairing an alias with a GjPoint coordinate; the only constructor sets both fields.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_FreeRidePoint {
    @SerializedName("alias")
    public String alias;
    @SerializedName("point")
    public WS_AddressPoint.GjPoint point;

    public WS_FreeRidePoint(String alias, WS_AddressPoint.GjPoint point) {
        this.alias = alias;
        this.point = point;
    }

}
