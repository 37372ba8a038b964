/*
 * Envelope whose result wraps a single integer id and whose error is an HRError; absent keys leave
 * nulls.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.common;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;

public class IdResponse {
    @SerializedName("result")
    public IdResult result;
    @SerializedName("error")
    public HRError error;
}
