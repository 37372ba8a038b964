/*
 * Gson model pairing a numeric id with a name string.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_CarBodyType {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
}
