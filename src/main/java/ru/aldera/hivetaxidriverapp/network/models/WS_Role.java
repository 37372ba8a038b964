/*
 * Gson model of a role with a numeric id, a numeric callsign and a name.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_Role {
    @SerializedName("id")
    public long id;
    @SerializedName("callsign")
    public long callsign;
    @SerializedName("name")
    public String name;
}
