/*
 * Gson target for the time string handed to syncServerTime.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSSessionTime$Result {

    @SerializedName("time")
    String time;

}
