/*
 * Gson model for the reply that initFindVerify reads: a request id, an error, and a result with
 * identity, secret and owner strings.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

public class HRVerifyResult {
    @SerializedName("id")
    public int id;
    @SerializedName("result")
    public VResult result;
    @SerializedName("error")
    public HRError error;

    public static class VResult {
        @SerializedName("identity")
        public String identity;
        @SerializedName("secret")
        public String secret;
        @SerializedName("owner")
        public String owner;

    }
}
