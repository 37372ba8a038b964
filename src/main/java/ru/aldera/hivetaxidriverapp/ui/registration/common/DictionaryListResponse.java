/*
 * Envelope carrying a list of DictionaryEntry values and an HRError; Gson leaves either field null
 * when its key is absent, so result may be null, not empty.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;

public class DictionaryListResponse {
    @SerializedName("result")
    public List<DictionaryEntry> result;
    @SerializedName("error")
    public HRError error;
}
