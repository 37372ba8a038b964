/*
 * Gson model of a contact: an id, a type string with its integer typeId, and the value text.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_Contact {
    @SerializedName("id")
    public long id;
    @SerializedName("type")
    public String type;
    @SerializedName("typeId")
    public int typeId;
    @SerializedName("value")
    public String value;
}
