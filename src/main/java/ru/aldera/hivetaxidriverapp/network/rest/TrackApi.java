/*
 * Retrofit interface that uploads a track file as multipart form data, tagged with the assembly,
 * device and order ids. The reply is read as a plain string.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import retrofit.Callback;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

public interface TrackApi {
    @Multipart
    @POST("/track_down.php")
    void uploadTrack(@Part("assembly_id") String assemblyId, @Part("device_id") String deviceId, @Part("order_id") long orderId, @Part("track") TypedFile track, Callback<String> cb);
}
