/*
 * Resets the shared driver state when the server ends the shift, then posts BusDriverInfoChanged.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.order.DriverState;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.utils.PlaceholderStrings;

public class WSMethodOnShiftEnded extends WSMessage {

    @Override
    public void handle() {
        super.handle();

        DriverState ds = ServiceLocator.getDriverStore();

        // The call sign falls back to the shared placeholder text, stateCode is set to -1 and the
        // config is cleared, so nothing from the ended shift stays in the driver state.
        ds.callSign = PlaceholderStrings.placeholder;
        ds.stateCode = -1;
        ds.config.clear();

        App.bus.post(new BusDriverInfoChanged());
    }
}
