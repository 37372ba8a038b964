/*
 * Serializes a waiting time as an ISO 8601 duration in seconds, so 90 becomes "PT90S" without
 * normalizing to minutes.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_TimeDto {
    @SerializedName("waiting")
    public String wait;

    public WS_TimeDto(int seconds) {
        this.wait = "PT" + seconds + "S";
    }
}
