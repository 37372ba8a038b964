/*
 * Gson model of one tariff option with its id, title and integer value.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_TariffOption {
    @SerializedName("id")
    public long id;

    @SerializedName("title")
    public String title;

    @SerializedName("value")
    public int value;
}
