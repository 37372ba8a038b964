/*
 * Handles the Car.update reply by posting BusCarOptionUpdated with true when the reply carried an
 * error, and false otherwise.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusCarOptionUpdated;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

//Car.update
public class WSCarUpdate extends WSMessage {
	@Override
	public void handle() {
		super.handle();

		App.bus.post(new BusCarOptionUpdated(error != null));
	}


	public static void request(long carOptionId, long carOptionMarkActionId, boolean isOn) {
        ServiceLocator.getWsConnector().sendRequest(new WSCarUpdate$Request(carOptionId, carOptionMarkActionId, isOn));
	}

}
