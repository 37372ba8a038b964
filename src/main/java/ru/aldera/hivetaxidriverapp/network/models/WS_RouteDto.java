/*
 * Builds the outgoing payload for appending one position to a route: the coordinate pair is
 * wrapped in a GeoJSON-style LineString holding a single point, so Gson writes
 * {"appendLine":{"type":"LineString","coordinates":[[longitude,latitude]]}}.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.WSRequest$Params;

public class WS_RouteDto extends WSRequest$Params {
    @SerializedName("appendLine")
    public AppendLine appendLine;

    public WS_RouteDto(double longitude, double latitude) {
        this.appendLine = new AppendLine(longitude, latitude);
    }

    static class AppendLine {
        @SerializedName("type")
        String type = "LineString";

        @SerializedName("coordinates")
        double[][] coordinates;

        AppendLine(double longitude, double latitude) {
            // One row with two columns keeps GeoJSON order, longitude first and latitude second,
            // so the caller's arguments must not be swapped.
            this.coordinates = new double[1][2];
            this.coordinates[0][0] = longitude;
            this.coordinates[0][1] = latitude;
        }
    }
}
