/*
 * Gson model of a server error, with a string code and a message.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

public class HRError {
    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
}
