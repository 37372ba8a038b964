/*
 * Gson model for the central server's list of connection URLs, read from the key URLS, where each
 * URL has an integer priority.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CentralConnectionsResult {
    @SerializedName("URLS")
    public List<URL> urls;

    public static class URL {
        @SerializedName("url")
        public String url;
        @SerializedName("prio")
        public int prio;
    }
}
