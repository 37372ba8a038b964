/*
 * Envelope for a worker reply: result carries the worker id and error a ServerError, each null
 * when its key is absent.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.common;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.ServerError;

public class WorkerResponse {
    @SerializedName("result")
    public WorkerResult result;
    @SerializedName("error")
    public ServerError error;
}
