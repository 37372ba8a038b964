/*
 * Gson envelope that holds an error and an HRCall result.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

public class HRCallLoginResult {
    @SerializedName("error")
    public HRError error;
    @SerializedName("result")
    public HRCall result;
}
