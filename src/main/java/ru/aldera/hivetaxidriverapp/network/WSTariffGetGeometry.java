/*
 * Asks the server for one tariff's geometry and stores the answer as polygons in the driver
 * preferences. request builds a "Tariff.getGeometry" version 1.0 request carrying the tariff id
 * and sends it through the socket connector. The Request names this class as its handler, so the
 * reply is read into this class and handle() passes its result list on.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryRequestResult;

public class WSTariffGetGeometry extends WSMessage {

    @SerializedName("result")
    public List<WS_GeometryRequestResult> result;

    public static void request(long tariffId) {
        ServiceLocator.getWsConnector().sendRequest(new Request(tariffId));
    }

    @Override
    public void handle() {
        super.handle();

        // Polygons are loaded only when the reply carries no error; when there is an error, the
        // result list is not passed on.
        if (error == null)
            ServiceLocator.getDriverStore().preferences.loadPolygons(result);
    }

    public static class Request extends WSRequest {

        public Request(long tariffId) {
            super("Tariff.getGeometry", "1.0");
            this.params = new AParams(tariffId);
        }

        public static class AParams extends WSRequest$Params {

            @SerializedName("tariffId")
            public long tariffId;

            public AParams(long tariffId) {
                this.tariffId = tariffId;
            }
        }

        @Override
        public Class getHandlerClass() {
            return WSTariffGetGeometry.class;
        }
    }
}
