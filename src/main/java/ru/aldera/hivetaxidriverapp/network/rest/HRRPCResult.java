/*
 * Gson model for an RPC reply: a request id and a result that names a driver and carries a car id,
 * a worker id and a call sign.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

public class HRRPCResult {
    @SerializedName("id")
    public int id;
    @SerializedName("result")
    public RPCResult result;

    public static class RPCResult {
        @SerializedName("carId")
        public long carId;
        @SerializedName("workerId")
        public long workerId;
        @SerializedName("name")
        public String name;
        @SerializedName("lastName")
        public String lastName;
        @SerializedName("callsign")
        public int callsign;
    }
}
