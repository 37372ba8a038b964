/*
 * Gson model of one payment entry with an id, the isStorned flag, a date string, a sum, text,
 * acronym and name.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_ReportDriverPayments {
    @SerializedName("id")
    public long id;
    @SerializedName("isStorned")
    public Boolean isStorned;
    @SerializedName("dt")
    public String dt;
    @SerializedName("sum")
    public float sum;
    @SerializedName("text")
    public String text;
    @SerializedName("acronym")
    public String acronym;
    @SerializedName("name")
    public String name;

    /**
     * Both fields are transient, so Gson neither reads nor writes them; they start as null and
     * false.
     */
    public transient WS_Order order = null;
    public transient boolean orderRequested = false;
}
