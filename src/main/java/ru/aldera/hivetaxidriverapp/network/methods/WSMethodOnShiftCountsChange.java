/*
 * Copies the server's shift counts into the shared driver state, then posts BusDriverInfoChanged
 * so driver info views redraw with the new numbers.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.order.DriverState;
import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodOnShiftCountsChange extends WSMessage {

    @SerializedName("params")
    Params params;

    public static class Params {
        @SerializedName("department")
        long department;

        @SerializedName("onShift")
        int onShift;

        @SerializedName("onOrder")
        int onOrder;
    }

    @Override
    public void handle() {
        super.handle();

        DriverState ds = ServiceLocator.getDriverStore();

        // onShift goes into orderCount and onOrder into pendingCount, replacing the old values
        // rather than adding to them; department is not read here.
        ds.orderCount = params.onShift;
        ds.pendingCount = params.onOrder;

        App.bus.post(new BusDriverInfoChanged());
    }
}
