/*
 * Handles the Address.findNearest reply by posting its address list as BusAddressFindNearest.
 * request() sends the coordinates through the connector.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

//Address.findNearest
public class WSAddressFindNearest extends WSMessage {
	@SerializedName("result") List<WS_Address> result;

	@Override
	public void handle() {
		super.handle();

		List<WS_Address> addResult = result;
        // The event is posted even when result is null, so subscribers must cope with a null list.
        App.bus.post(new BusAddressFindNearest(addResult));
	}

	public static void request(double lat, double lon) {
        ServiceLocator.getWsConnector().sendRequest(new WSAddressFindNearest$Request(lat, lon));
	}

}
