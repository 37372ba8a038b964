/*
 * Gson model of a worker: id, gender code, and the name both as one fullName and as first, middle
 * and last parts.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_Worker {
    @SerializedName("id")
    public long id;

    @SerializedName("fullName")
    public String fullName;

    @SerializedName("gender")
    public long gender;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("middleName")
    public String middleName;

    @SerializedName("lastName")
    public String lastName;
}
