/*
 * Records location samples for an order as CSV lines in tracks/track<orderId>.csv under the app's
 * files directory, and sends that file to the track API. saveTrack hands each line to a new
 * TrackWriter thread. upload passes an UploadCallback, which deletes the file once the request
 * finishes, whether it succeeded or failed.
 */
package ru.aldera.hivetaxidriverapp.order;

import android.location.Location;
import android.provider.Settings;
import android.util.Log;

import java.io.File;

import retrofit.mime.TypedFile;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

/**
 * отсылка трека на сервер
 */

public class TrackUploader {
    static String getTracksDir() {
        return ServiceLocator.getContext().getFilesDir().getAbsolutePath() + "/tracks";
    }

    public void saveTrack(long orderId, Location location, long cameraFrame) {
        // Columns: latitude, longitude, altitude, speed, accuracy, camera frame (empty unless
        // positive), server time in milliseconds.
        String[] values = new String[]{
                "" + location.getLatitude(),
                "" + location.getLongitude(),
                "" + location.getAltitude(),
                "" + location.getSpeed(),
                "" + location.getAccuracy(),
                cameraFrame > 0 ? "" + cameraFrame : "",
                "" + ServiceLocator.getDriverStore().config.getServerTimeMillis(),
        };
        TrackWriter tw = new TrackWriter(this, orderId, values);
        // Each call starts its own thread, so lines from quick successive calls are not guaranteed
        // to follow call order.
        tw.start();
    }

    public void upload(long orderId) {
        File f = new File(getTracksDir(), "track" + orderId + ".csv");
        // When the file is missing, the method only logs and returns, and no request is sent.
        if (!f.exists()) {
            Log.e("test", "Track does not exist");
            return;
        }
        TypedFile file = new TypedFile("application/json; charset=UTF-8", f);

        String androidId = Settings.Secure.getString(ServiceLocator.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        ServiceLocator.getTrackApi().uploadTrack(
                "com.example.driver",
                androidId,
                orderId,
                file,
                new UploadCallback(this, orderId));
    }

    public void deleteTrack(long orderId) {
        File f = new File(getTracksDir(), "track" + orderId + ".csv");
        try {
            f.delete();
        } catch (Exception ignored) {
        }
    }
}
