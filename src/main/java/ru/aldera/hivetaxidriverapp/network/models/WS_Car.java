/*
 * Gson model of a car: brand and model names, the regnum string, and its list of WS_CarOption
 * entries, each with an id, a name and a state.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WS_Car {
    @SerializedName("id")
    public long id;
    @SerializedName("brandName")
    public String brandName;
    @SerializedName("modelName")
    public String modelName;
    @SerializedName("modelShortName")
    public String modelShortName;
    @SerializedName("regnum")
    public String regnum;
    @SerializedName("optionList")
    public List<WS_CarOption> optionList;
}
