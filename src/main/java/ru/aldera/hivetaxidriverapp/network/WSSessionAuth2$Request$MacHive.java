/*
 * Signs the auth request with HMAC-SHA256, keyed by the Base64-decoded stored secret, over the
 * driver pin, the time from the driver store config and a random nonce, and carries identity,
 * time, nonce and the Base64 signature for Gson.
 */
package ru.aldera.hivetaxidriverapp.network;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class WSSessionAuth2$Request$MacHive {
    @SerializedName("identity")
    public String identity = ServiceLocator.getAppStorage().getIdentity();

    @SerializedName("datetime")
    public String datetime;

    @SerializedName("nonce")
    public String nonce;

    @SerializedName("signature")
    public String signature;

    WSSessionAuth2$Request$MacHive() {
        byte[] secretKey = Base64.decode(ServiceLocator.getAppStorage().getSecret(), Base64.NO_WRAP);
        datetime = ServiceLocator.getDriverStore().config.getIso8601Time();
        SecureRandom random = new SecureRandom();
        // 48 random bits as lowercase hex with no leading zeros, so at most 12 digits; for example
        // 255 becomes "ff".
        nonce = new BigInteger(48, random).toString(16);
        String data = ServiceLocator.getAppStorage().getDriverPin() + datetime + nonce;

        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey, "HmacSHA256");
            mac.init(secretKeySpec);
            // The 32-byte digest encodes to 44 Base64 characters; on any exception the trace is
            // printed and signature stays null.
            signature = Base64.encodeToString(mac.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
