/*
 * CTI.call.connectClient request built from a contact's id and an order id. The contact must be
 * non-null, because its id is read in the constructor.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;

public class WSConnectWithClient$Request extends WSRequest {
	public WSConnectWithClient$Request(WS_Contact contact, long orderId) {
		super("CTI.call.connectClient");
		params = new WSConnectWithClient$Request$ConnectWithClientParams();

		((WSConnectWithClient$Request$ConnectWithClientParams) params).contactId = contact.id;
		((WSConnectWithClient$Request$ConnectWithClientParams) params).orderId = orderId;
	}

	@Override
	public Class getHandlerClass() {
		return WSConnectWithClient.class;
	}
}
