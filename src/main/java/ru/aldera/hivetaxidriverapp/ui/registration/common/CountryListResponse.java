/*
 * Holds the country list of a reply; the field starts as an empty list, so a reply without result
 * yields no countries rather than null.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CountryListResponse {
    @SerializedName("result")
    public List<Country> result = new ArrayList<>();
}
