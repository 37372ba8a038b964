/*
 * Passes a server log-out notice to the rest of the app by posting its message text on the event
 * bus; bus subscribers handle the rest.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusOnLogOut;
import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodOnLogOut extends WSMessage {

    @SerializedName("params")
    OnLogOut params;

    static class OnLogOut {
        String message;
    }

    @Override
    public void handle() {
        super.handle();

        App.bus.post(new BusOnLogOut(params.message));

    }
}
