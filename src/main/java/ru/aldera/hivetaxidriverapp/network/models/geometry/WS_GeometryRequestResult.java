/*
 * Gson model that combines the properties of one geometry with its coordinate data, read from the
 * keys properties and geometry.
 */
package ru.aldera.hivetaxidriverapp.network.models.geometry;

import com.google.gson.annotations.SerializedName;

public class WS_GeometryRequestResult {
    @SerializedName("properties")
    public WS_GeometryProperties properties;
    @SerializedName("geometry")
    public WS_Geometry geometry;
}
