/*
 * Gson model of one history entry of an order: an integer id and a date string.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_OrderAction {
    @SerializedName("id")
    public int id;
    @SerializedName("date")
    public String date;
}
