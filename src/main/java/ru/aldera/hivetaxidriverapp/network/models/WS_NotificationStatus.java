/*
 * Gson model holding only an integer status code.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_NotificationStatus {
    @SerializedName("status")
    public int status;
}
