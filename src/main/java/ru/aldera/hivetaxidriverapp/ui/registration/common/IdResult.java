/*
 * Wraps the integer id carried by IdResponse and OptionalIdResponse.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.common;

import com.google.gson.annotations.SerializedName;

public class IdResult {
    @SerializedName("id")
    public int id;
}
