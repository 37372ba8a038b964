/*
 * Gson wrapper that nests one WS_FreeRidePoint under the point key.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_FreeRideRoute {
    public WS_FreeRideRoute(WS_FreeRidePoint point) {
        this.point = point;
    }

    @SerializedName("point")
    public WS_FreeRidePoint point;
}
