/*
 * Gson model pairing a numeric id with a name.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_CarBrand {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
}
