/*
 * Gson model of a taxi stand entry, with its queue size and a position value, both read from JSON.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_StandsPosition {
    /**
     * Starts at -1 when built with the name-only constructor; JSON fills it from taxiStandId.
     */
    @SerializedName("taxiStandId")
    public long id = -1;

    @SerializedName("taxiStandName")
    public String name;

    @SerializedName("queueSize")
    public long queueSize;

    @SerializedName("position")
    public long position;

    public WS_StandsPosition(String name) {
        this.name = name;
    }
}
