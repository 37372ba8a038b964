/*
 * Car block of a registration request, which Gson serializes under the names in each annotation.
 * Model, colour and body type are integer ids, wheelPos is an integer code and regNum is free
 * text. The constructor takes every field in declaration order.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.request;

import com.google.gson.annotations.SerializedName;

public class CarInfo {
    @SerializedName("modelId")
    public int modelId;
    @SerializedName("colorId")
    public int colorId;
    @SerializedName("bodyTypeId")
    public int bodyTypeId;
    @SerializedName("wheelPos")
    public int wheelPos;
    @SerializedName("regNum")
    public String regNum;
    @SerializedName("year")
    public int year;

    public CarInfo(int modelId, int colorId, int bodyTypeId, int wheelPos, String regNum, int year) {
        this.modelId = modelId;
        this.colorId = colorId;
        this.bodyTypeId = bodyTypeId;
        this.wheelPos = wheelPos;
        this.regNum = regNum;
        this.year = year;
    }
}
