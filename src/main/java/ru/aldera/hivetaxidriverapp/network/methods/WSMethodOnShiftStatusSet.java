/*
 * Applies a shift status that the server has set: the status id becomes the driver's stateCode,
 * the progress indicator is hidden and BusShiftStatusChanged is posted.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusShiftStatusChanged;
import ru.aldera.hivetaxidriverapp.order.DriverState;
import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodOnShiftStatusSet extends WSMessage {

    @SerializedName("params")
    public ShiftParams params;

    public static class ShiftParams {
        @SerializedName("statusId")
        public int statusId;
    }

    @Override
    public void handle() {
        super.handle();

        DriverState ds = ServiceLocator.getDriverStore();

        // stateCode is written before both posts, so subscribers that read it when these events
        // arrive see the new status.
        ds.stateCode = params.statusId;
        App.bus.post(new BusHideProgress());
        App.bus.post(new BusShiftStatusChanged());
    }
}
