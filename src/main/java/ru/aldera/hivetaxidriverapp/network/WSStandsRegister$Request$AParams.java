/*
 * TaxiStands.register params; the stand id is serialized under the key taxiStandId.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSStandsRegister$Request$AParams extends WSRequest$Params {

    @SerializedName("taxiStandId")
    public long standId;

    public WSStandsRegister$Request$AParams(long standId) {
        this.standId = standId;
    }
}
