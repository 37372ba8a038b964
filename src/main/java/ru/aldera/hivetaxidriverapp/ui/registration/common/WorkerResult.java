/*
 * Holds the long worker id read from the workerId key.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.common;

import com.google.gson.annotations.SerializedName;

public class WorkerResult {
    @SerializedName("workerId")
    public long workerId;
}
