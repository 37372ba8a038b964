/*
 * Gson model of a client with an id, a name and a list of WS_Contact entries.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WS_Client {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("contacts")
    public List<WS_Contact> contacts;
}
