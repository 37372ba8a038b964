/*
 * CTI.call.connectDispatcher request whose parameters carry only the given contact's id. The
 * contact must be non-null.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.network.models.WS_Contact;

public class WSConnectWithDispatcher$Request extends WSRequest {
	public WSConnectWithDispatcher$Request(WS_Contact contact, long orderId) {
		super("CTI.call.connectDispatcher");
		params = new WSConnectWithDispatcher$Request$ConnectWithDispatcherParams();

		((WSConnectWithDispatcher$Request$ConnectWithDispatcherParams) params).contactId = contact.id;
	}

	@Override
	public Class getHandlerClass() {
		return WSConnectWithDispatcher.class;
	}
}
