/*
 * Same shape as IdResponse, but both fields start explicitly as null, so a reply lacking either
 * key leaves it null.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.common;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;

public class OptionalIdResponse {
    @SerializedName("result")
    public IdResult result = null;
    @SerializedName("error")
    public HRError error = null;
}
