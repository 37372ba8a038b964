/*
 * Sends the driver's coordinates through sendHiddenRequest rather than sendRequest, which the
 * other messages use. There is no handle() override, so a reply gets only WSMessage's default
 * handling.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_RouteDto;

/**
 * "Location.append": appends the driver's position to the server's route line. Sent only while
 * the connection is ready; otherwise the fix is dropped.
 */
public class WSSendLocation extends WSMessage {

    public static void request(double latitude, double longitude) {
        ServiceLocator.getWsConnector().sendHiddenRequest(new Request(latitude, longitude));
    }

    public static class Request extends WSRequest {
        public Request(double latitude, double longitude) {
            super("Location.append");
            // WS_RouteDto's constructor is given longitude first and latitude second, the reverse
            // of request()'s parameter order.
            this.params = new WS_RouteDto(longitude, latitude);
        }

        @Override
        public Class getHandlerClass() {
            return WSSendLocation.class;
        }
    }
}
