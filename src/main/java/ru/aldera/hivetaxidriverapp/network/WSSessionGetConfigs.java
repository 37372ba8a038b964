/*
 * Fetches server settings and rebuilds the driver config from them: handle clears the config,
 * stores each item's non-null typed values by name, then posts BusUpdateOptionDrawer, or
 * BusErrorFatal when no list came back.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusErrorFatal;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOptionDrawer;

public class WSSessionGetConfigs extends WSMessage {

    @SerializedName("result")
    List<WSSessionGetConfigs$ConfigValue> result;

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new WSSessionGetConfigs$Request());
    }

    @Override
    public void handle() {
        super.handle();

        // Cleared before the null check, so a reply without a list leaves the config empty as well
        // as posting the fatal error.
        ServiceLocator.getDriverStore().config.clear();

        if (result != null) {
            for (WSSessionGetConfigs$ConfigValue item : result) {
                // An item with several non-null values makes several setConfigValue calls under
                // one name, in the order number, string, boolean, date.
                if (item.numberValue != null) {
                    ServiceLocator.getDriverStore().config.setConfigValue(item.name, item.numberValue);
                }
                if (item.stringValue != null) {
                    ServiceLocator.getDriverStore().config.setConfigValue(item.name, item.stringValue);
                }
                if (item.booleanValue != null) {
                    ServiceLocator.getDriverStore().config.setConfigValue(item.name, item.booleanValue);
                }
                if (item.dateValue != null) {
                    ServiceLocator.getDriverStore().config.setConfigValue(item.name, item.dateValue);
                }
            }

            App.bus.post(new BusUpdateOptionDrawer());
        }
        else {
            App.bus.post(new BusErrorFatal());
        }
    }

}
