/*
 * Gson model of a taxi stand and its queue size; the name-only constructor sets id to -1, and the
 * other constructor sets all three fields.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_TaxiStand {
    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("queueSize")
    public long queueSize;

    public WS_TaxiStand(String name) {
        this.name = name;
        this.id = -1;
    }

    public WS_TaxiStand(long id, String name, long quueueSize) {
        this.id = id;
        this.name = name;
        this.queueSize = quueueSize;
    }
}
