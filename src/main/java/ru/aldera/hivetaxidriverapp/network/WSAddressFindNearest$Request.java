/*
 * Address.findNearest request carrying the given coordinates; its reply is handled by
 * WSAddressFindNearest.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSAddressFindNearest$Request extends WSRequest {
	public WSAddressFindNearest$Request(double lat, double lon) {
		super("Address.findNearest");
		params = new WSAddressFindNearest$Request$RParams(lat, lon);
	}

	@Override
	public Class getHandlerClass() {
		return WSAddressFindNearest.class;
	}
}
