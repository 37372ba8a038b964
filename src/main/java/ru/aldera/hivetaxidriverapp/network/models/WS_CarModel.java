/*
 * Gson model with an id, a name, and the WS_CarBrand read from the brand key.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_CarModel {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("brand")
    public WS_CarBrand brand;
}
