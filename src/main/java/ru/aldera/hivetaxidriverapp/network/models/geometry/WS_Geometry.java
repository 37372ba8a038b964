/*
 * Gson model holding polygon coordinates as lists of doubles nested three levels deep.
 */
package ru.aldera.hivetaxidriverapp.network.models.geometry;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WS_Geometry {
    @SerializedName("coordinates")
    public List<List<List<Double>>> coordinates;
}
