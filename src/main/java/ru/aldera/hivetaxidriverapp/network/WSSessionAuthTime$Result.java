/*
 * Gson target for the server time string, passed unchanged to syncServerTime.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSSessionAuthTime$Result {

    @SerializedName("time")
    String time;

    public WSSessionAuthTime$Result() {

    }
}
