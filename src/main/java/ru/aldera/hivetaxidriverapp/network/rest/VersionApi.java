/*
 * Retrofit interface that returns the version directly, so the call blocks the thread that makes
 * it.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import retrofit.http.GET;
import retrofit.http.Query;

public interface VersionApi {
    @GET("/driver/android")
    VersionResult getCurrentVersion(@Query("id") String id);
}
