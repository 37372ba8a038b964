/*
 * Gson envelope that pairs an error with the credentials returned by the 1.1 code verification.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

public class HRDirectLoginResult {
    @SerializedName("error")
    public HRError error;
    @SerializedName("result")
    public HRIdentifier result;
}
