/*
 * Stores the stand position the server sends in params as the driver's current stand, then posts
 * BusStandsPositionChanged. The received object replaces the previous one whole, so no fields are
 * merged.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusStandsPositionChanged;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;

public class WSMethodStandsPosition extends WSMessage {

    @SerializedName("params")
    WS_StandsPosition result;

    @Override
    public void handle() {
        super.handle();

        ServiceLocator.getDriverStore().standPosition = result;
        App.bus.post(new BusStandsPositionChanged());
    }
}
