/*
 * Reply envelope for car details; Gson fills result and error from the reply, and a key missing
 * from the JSON leaves its field null.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.common;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.ServerError;

public class CarDetailsResponse {
    @SerializedName("result")
    public CarDetails result;
    @SerializedName("error")
    public ServerError error;
}
