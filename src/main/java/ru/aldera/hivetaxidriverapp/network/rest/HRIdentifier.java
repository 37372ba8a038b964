/*
 * Gson model of issued credentials: identity, owner and secret strings read from JSON keys of the
 * same names.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

public class HRIdentifier {
    @SerializedName("identity")
    public String identity;
    @SerializedName("owner")
    public String owner;
    @SerializedName("secret")
    public String secret;
}
