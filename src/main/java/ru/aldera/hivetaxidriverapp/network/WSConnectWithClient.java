/*
 * Sends a CTI.call.connectClient request for an order, using the first contact in the driver
 * store. handle() shows a confirmation toast only when the reply has no error.
 */
package ru.aldera.hivetaxidriverapp.network;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;
import ru.onlinetaxicity.driver.R;

//CTI.call.connectClient
public class WSConnectWithClient extends WSMessage {
	@Override
	public void handle() {
		super.handle();

		if (error == null) {
            App.bus.post(new BusShowToast(App.context.getString(R.string.client_connection_request_sent)));
		}
	}

	public static void request(long orderId) {
		List<WS_Contact> contactList = ServiceLocator.getDriverStore().contacts;
		// With a null or empty contact list, a toast is shown and nothing is sent, so handle()
		// never runs for this call.
		if (contactList == null || contactList.size() == 0) {
            App.bus.post(new BusShowToast(App.context.getString(R.string.no_contact_data)));
			return;
		}
        ServiceLocator.getWsConnector().sendRequest(new WSConnectWithClient$Request(contactList.get(0), orderId));
	}
}
