/*
 * Base class for each parsed server message: id and error come from the JSON, and handle() shows a
 * server error as a toast and hides progress; the subclasses shown here call it first, then add
 * their own reaction.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.network.models.ServerError;

public class WSMessage {
    @SerializedName("id")
    public int id;

    @SerializedName("error")
    public ServerError error;

    public void handle() {
        if (error != null) {
            App.bus.post(new BusShowToast(error.message));
            App.bus.post(new BusHideProgress());
        }
    }
}
