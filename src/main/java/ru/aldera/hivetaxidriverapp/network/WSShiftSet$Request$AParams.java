/*
 * Shift.set params; the int status is widened into the long statusId field.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSShiftSet$Request$AParams extends WSRequest$Params {
    @SerializedName("statusId")
    public long statusId;

    public WSShiftSet$Request$AParams(int status) {
        this.statusId = status;
    }
}
