/*
 * Builds HMAC-SHA256 authentication headers for API requests. buildAuthHeaders reads the stored
 * identity and Base64 secret, creates a signer with createSigner and calls sign. sign hashes the
 * request, payload, date and a random nonce, then returns a Date header plus an Authentication
 * header of the form hmac keyId:nonce:signature. Missing input, missing credentials or a key the
 * Mac rejects all give null.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.util.Base64;
import android.util.Log;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class RequestSigner {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Mac mac;
    private final String keyId;

    public RequestSigner(String keyId, Mac mac) {
        this.mac = mac;
        this.keyId = keyId;
    }

    public static RequestSigner createSigner(String keyId, byte[] secretKey)
            throws InvalidKeyException, NoSuchAlgorithmException {
        Mac hmac = Mac.getInstance("HmacSHA256");
        hmac.init(new SecretKeySpec(secretKey, "HmacSHA256"));
        return new RequestSigner(keyId, hmac);
    }

    /**
     * 48 random bits as lowercase hex, at most 12 digits. BigInteger drops leading zeros, so the
     * nonce can be shorter.
     */
    private static String generateNonce() {
        SecureRandom random = new SecureRandom();
        String nonce = new BigInteger(48, random).toString( 16 );
        Log.d("test_new_api", "nonce="+nonce);
        return nonce;
    }

    /**
     * Creates a new signer on every call, so Mac state is not carried between calls made through
     * here.
     */
    public static Map<String, String> buildAuthHeaders(String rest, String payload) {
        if (rest == null || payload == null)
            return null;

        String keyId = ServiceLocator.getAppStorage().getIdentity();
        String secretKey = ServiceLocator.getAppStorage().getSecret();
        if (keyId != null && secretKey != null) {
            try {
                RequestSigner requestSigner = RequestSigner.createSigner(String.valueOf(keyId), Base64.decode(secretKey, Base64.NO_WRAP));
                return requestSigner.sign(rest, payload);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public Map<String, String> sign(String request, String payload) {
        final String date = ServiceLocator.getDriverStore().config.getRfc2822Time();
        final String nonce = generateNonce();
        // Plain concatenation with no separators. The Date header and the nonce inside
        // Authentication carry the exact values that were signed.
        String toSign = request + payload + date + nonce;
        // reset discards any partial input left in the Mac, so a reused signer starts each
        // signature clean.
        mac.reset();
        byte[] hmacRaw = mac.doFinal(toSign.getBytes(UTF8));
        String hmacEncoded = Base64.encodeToString(hmacRaw, Base64.NO_WRAP);
        String authentication = String.format("hmac %s:%s:%s", keyId, nonce, hmacEncoded);
        Map<String, String> headers = new HashMap<>();
        headers.put("Date", date);
        headers.put("Authentication", authentication);
        return headers;
    }
}
