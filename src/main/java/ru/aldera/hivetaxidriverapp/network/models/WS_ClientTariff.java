/*
 * Gson model of a tariff with an id, a name and a list of WS_ClientTariffOption entries.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WS_ClientTariff {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("options")
    public List<WS_ClientTariffOption> options;
}
