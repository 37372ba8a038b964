/*
 * Handles the server's connect notice by logging the client IP it reports, under the "test" tag at
 * error level; no app state is changed.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodOnConnect extends WSMessage {

    @SerializedName("method")
    public String method;

    @SerializedName("params")
    public Params params;

    public static class Params {
        @SerializedName("ip")
        public String ip;
    }

    @Override
    public void handle() {
        super.handle();
        Log.e("test", "ip=" + params.ip);
    }


}
