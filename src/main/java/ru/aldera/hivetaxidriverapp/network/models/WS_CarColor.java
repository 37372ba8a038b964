/*
 * Gson model with a numeric id, a name and a short name.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_CarColor {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("shortName")
    public String shortName;
}
