/*
 * Holds the four serialized fields every request shares. Subclasses call one of the constructors
 * with the method name and assign params themselves; those without params leave it null.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Base class for all outgoing requests: {"id", "method", "version", "params"}. The id is taken
 * from the connector when the request is made; getHandlerClass names the class its reply is
 * parsed into.
 */
public abstract class WSRequest {
    @SerializedName("id")
    public int id = WSConnector.getNextRequestId();

    @SerializedName("method")
    public String method;

    @SerializedName("version")
    public String version;

    @SerializedName("params")
    public WSRequest$Params params;

    public WSRequest(String method) {
        this.method = method;
    }

    /**
     * Only this constructor sets version; the one-argument constructor leaves it null.
     */
    public WSRequest(String method, String version) {
        this.method = method;
        this.version = version;
    }

    public abstract Class getHandlerClass();
}
