/*
 * Retrofit interface for the Google Directions JSON endpoint. The origin, destination, waypoints
 * and API key are sent as query parameters, and the parsed DirectionsResponse arrives through a
 * callback.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

import ru.aldera.hivetaxidriverapp.ui.navi.directions.DirectionsResponse;

public interface GoogleRouteApi {
    @GET("/maps/api/directions/json")
    void getGoogleRoute(@Query("origin") String origin, @Query("destination") String destination, @Query("waypoints") String waypoints, @Query("key") String key, Callback<DirectionsResponse> callback);
}
