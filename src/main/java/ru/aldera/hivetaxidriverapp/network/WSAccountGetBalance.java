/*
 * Handles the Account.getBalance reply by storing a non-null result as the driver store's balance,
 * then posting BusDriverBalanceChanged. request() sends the matching request.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusDriverBalanceChanged;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

//Account.getBalance
public class WSAccountGetBalance extends WSMessage {
    @SerializedName("result") Float result;

	@Override
	public void handle() {
		super.handle();
        // A missing result leaves the stored balance as it was and posts nothing.
        if (result != null) {
            ServiceLocator.getDriverStore().balance = result;
            App.bus.post(new BusDriverBalanceChanged());
        }
	}

	public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new WSAccountGetBalance$Request());
	}
}
