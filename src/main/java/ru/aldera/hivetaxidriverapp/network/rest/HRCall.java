/*
 * Gson model for the result of a call-based login, holding one integer id.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

public class HRCall {
    @SerializedName("id")
    public int id;
}
