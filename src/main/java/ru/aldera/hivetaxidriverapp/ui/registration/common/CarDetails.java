/*
 * Gson model of a car description from the server: model, registration number, colour and brand,
 * all as text names.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.common;

import com.google.gson.annotations.SerializedName;

public class CarDetails {
    @SerializedName("modelName")
    public String modelName;
    @SerializedName("regnum")
    public String regnum;
    @SerializedName("colorName")
    public String colorName;
    @SerializedName("brandName")
    public String brandName;
}
