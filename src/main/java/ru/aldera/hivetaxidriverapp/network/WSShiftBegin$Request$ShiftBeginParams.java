/*
 * Shift.begin params carrying the car selected in the driver store, read once when the params are
 * built.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class WSShiftBegin$Request$ShiftBeginParams extends WSRequest$Params {

    @SerializedName("carId")
    public long carId;

    public WSShiftBegin$Request$ShiftBeginParams() {
        this.carId = ServiceLocator.getDriverStore().selectedCarId;
    }
}
