/*
 * Retrofit callback that deletes the order's local track file whether the upload succeeds or
 * fails.
 */
package ru.aldera.hivetaxidriverapp.order;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UploadCallback implements Callback {
    final TrackUploader tracker;
    final long orderId;

    UploadCallback(TrackUploader tracker, long orderId) {
        this.tracker = tracker;
        this.orderId = orderId;
    }

    public void onUploaded(String ok, Response reponse) {
        tracker.deleteTrack(orderId);
    }

    @Override
    public void success(Object o, Response response) {
        // The body is cast to String, so any other type throws ClassCastException here.
        onUploaded((String) o, response);
    }

    @Override
    public void failure(RetrofitError error) {
        tracker.deleteTrack(orderId);
    }
}
