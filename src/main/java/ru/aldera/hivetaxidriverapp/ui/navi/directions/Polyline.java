/*
 * Holds the points string of a route's overview polyline, readable only within this package.
 */
package ru.aldera.hivetaxidriverapp.ui.navi.directions;

import com.google.gson.annotations.SerializedName;

public class Polyline {

    @SerializedName("points")
    String points;

}
