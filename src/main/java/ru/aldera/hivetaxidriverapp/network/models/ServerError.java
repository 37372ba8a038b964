/*
 * Gson model holding an integer code and a message string.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class ServerError {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
}
