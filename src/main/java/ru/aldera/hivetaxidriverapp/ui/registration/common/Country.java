/*
 * Gson model of a country entry with its name, two ids and a format string; @Expose marks every
 * field for Gson setups that only handle exposed fields.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Country {
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("id")
    public long id;
    @Expose
    @SerializedName("countryId")
    public long countryId;
    @Expose
    @SerializedName("format")
    public String format;
}
