/*
 * Gson target holding the display text of a leg's distance.
 */
package ru.aldera.hivetaxidriverapp.ui.navi.directions;

import com.google.gson.annotations.SerializedName;

public class DistanceText {

    @SerializedName("text")
    public String text;
}
