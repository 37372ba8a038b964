/*
 * Gson model for the properties of one geometry: a polygon id, an id, a name and an integer
 * priority.
 */
package ru.aldera.hivetaxidriverapp.network.models.geometry;

import com.google.gson.annotations.SerializedName;

public class WS_GeometryProperties {
    @SerializedName("polygonId")
    public long polygonId;
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("priority")
    public int priority;
}
