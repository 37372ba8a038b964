/*
 * Gson model of a route: a list of WS_Address entries, a double distance and a comment.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WS_Route {
    @SerializedName("route")
    public List<WS_Address> route;
    @SerializedName("distance")
    public double distance;
    @SerializedName("comment")
    public String comment;
}
