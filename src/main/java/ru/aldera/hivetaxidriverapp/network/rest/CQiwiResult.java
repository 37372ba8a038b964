/*
 * Gson model for the payment reply that holds only an error object.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

public class CQiwiResult {
    @SerializedName("error")
    public HRError error;
}
