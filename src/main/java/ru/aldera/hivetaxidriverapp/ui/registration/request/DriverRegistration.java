/*
 * Driver sign-up request that Gson serializes, with the car nested as CarInfo under the car key.
 * Personal data, phone and residence come from the constructor, while depId is always set to
 * AppConfig.COMPANY_ID, so callers cannot choose it.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.request;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.AppConfig;

public class DriverRegistration {
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("middleName")
    public String middleName;
    @SerializedName("gender")
    public int gender;
    @SerializedName("birthDate")
    public String birthDate;
    @SerializedName("phone")
    public String phone;
    @SerializedName("car")
    public CarInfo car;
    @SerializedName("residence")
    public String residence;
    @SerializedName("depId")
    public Long depId;

    public DriverRegistration(String lastName, String firstName, String middleName, int gender, String birthDate, String phone, CarInfo car, String residence) {
        this.lastName = lastName;
        this.firstName = firstName;
        this.middleName = middleName;
        this.gender = gender;
        this.birthDate = birthDate;
        this.phone = phone;
        this.car = car;
        this.residence = residence;
        // depId is a boxed Long; if COMPANY_ID is null the field is null, and Gson by default then
        // omits the key.
        this.depId = AppConfig.COMPANY_ID;
    }
}
