/*
 * Gson pair of identity and secret strings, carried as the result of a credentials reply.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.common;

import com.google.gson.annotations.SerializedName;

public class Credentials {
    @SerializedName("identity")
    public String identity;
    @SerializedName("secret")
    public String secret;
}
