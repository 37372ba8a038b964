/*
 * Gson target holding the display text of a leg's duration.
 */
package ru.aldera.hivetaxidriverapp.ui.navi.directions;

import com.google.gson.annotations.SerializedName;

public class DurationText {

    @SerializedName("text")
    public String text;
}
