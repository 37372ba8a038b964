/*
 * On an expired offer, clears the selected order in the order manager. If the message carries no
 * error, it also posts BusUpdateOrderStatusResult with null. The offerId is read from the message,
 * but the clearing does not depend on it.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodOrderOfferExpired extends WSMessage {

    @SerializedName("params")
    Params params;

    static class Params {
        @SerializedName("offerId")
        String offerId;
    }

    @Override
    public void handle() {
        super.handle();

        ServiceLocator.getDriverStore().orderManager.clearSelected();

        if(error == null)
            App.bus.post(new BusUpdateOrderStatusResult(null));
    }
}
