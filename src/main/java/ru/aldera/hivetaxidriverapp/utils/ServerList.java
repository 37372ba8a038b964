/*
 * Gson holder for the local server list that PrefsStore stores, written under the JSON name
 * "list".
 */
package ru.aldera.hivetaxidriverapp.utils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServerList {
    @SerializedName(value = "list")
    public ArrayList<String> servers;

    public ServerList(PrefsStore prefsStore) {
    }
}
