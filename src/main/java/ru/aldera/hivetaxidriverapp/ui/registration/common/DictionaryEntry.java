/*
 * One id and display value pair, which PrefixFilterAdapter filters on, displays and attaches to
 * rows as a tag.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.common;

import com.google.gson.annotations.SerializedName;

public class DictionaryEntry {
    @SerializedName("value")
    public String value;
    @SerializedName("id")
    public int id;
}
