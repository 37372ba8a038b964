/*
 * Marks the driver as not at any stand by storing a stand position built from a fixed label, then
 * posts BusStandsPositionChanged so stand views refresh.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusStandsPositionChanged;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;

public class WSMethodStandsNoPosition extends WSMessage {
    @Override
    public void handle() {
        super.handle();

        ServiceLocator.getDriverStore().standPosition = new WS_StandsPosition("Не на стоянке");
        App.bus.post(new BusStandsPositionChanged());
    }
}
