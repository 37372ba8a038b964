/*
 * Gson model pairing a nullable float value with a string type.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class ModifierValue {
    @SerializedName("value")
    public Float value;
    @SerializedName("type")
    public String type;
}
