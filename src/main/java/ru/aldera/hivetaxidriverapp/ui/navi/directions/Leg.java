/*
 * One Gson-mapped leg of a route, carrying its duration and distance text objects.
 */
package ru.aldera.hivetaxidriverapp.ui.navi.directions;

import com.google.gson.annotations.SerializedName;

public class Leg {

    @SerializedName("duration")
    public DurationText duration;

    @SerializedName("distance")
    public DistanceText distance;

}
