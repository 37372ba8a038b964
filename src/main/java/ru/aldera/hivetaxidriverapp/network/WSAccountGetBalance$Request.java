/*
 * Account.getBalance request sent with plain WSRequest$Params; its reply is handled by
 * WSAccountGetBalance.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSAccountGetBalance$Request extends WSRequest {

	public WSAccountGetBalance$Request() {
		super("Account.getBalance");
		params = new WSRequest$Params();
	}

	@Override
	public Class getHandlerClass() {
		return WSAccountGetBalance.class;
	}
}
