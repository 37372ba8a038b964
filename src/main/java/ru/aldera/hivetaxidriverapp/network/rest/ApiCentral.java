/*
 * Retrofit interface that asks the central server for the connection settings of an app id and
 * delivers the result through a callback.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface ApiCentral {
    @GET("/api/driver/app/1.0/settings/connection")
    void getConnections(@Query("appId") String appId, Callback<CentralConnectionsResult> callback);
}
