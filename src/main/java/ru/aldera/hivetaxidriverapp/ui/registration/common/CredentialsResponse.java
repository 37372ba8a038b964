/*
 * Envelope whose result holds Credentials and whose error holds an HRError; either stays null when
 * its key is absent.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.common;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;

public class CredentialsResponse {
    @SerializedName("result")
    public Credentials result;
    @SerializedName("error")
    public HRError error;
}
