/*
 * Gson-mapped route holding its package-private overview polyline and the list of legs it
 * contains.
 */
package ru.aldera.hivetaxidriverapp.ui.navi.directions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Route {
    @SerializedName("overview_polyline")
    Polyline overviewPolyline;

    @SerializedName("legs")
    public List<Leg> legs;
}
