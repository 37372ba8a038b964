/*
 * Thread that appends one comma-joined line to the order's track CSV, creating the tracks
 * directory if needed.
 */
package ru.aldera.hivetaxidriverapp.order;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

class TrackWriter extends Thread {
    final TrackUploader owner;
    final long orderId;
    final String[] lines;

    TrackWriter(TrackUploader owner, long orderId, String[] lines) {
        this.owner = owner;
        this.orderId = orderId;
        this.lines = lines;
    }

    @Override
    public void run() {
        File tracks = new File(TrackUploader.getTracksDir());
        tracks.mkdirs();
        String path = tracks.toString();
        String file = path + "/track" + orderId + ".csv";
        FileWriter writer = null;
        try {
            // Append mode keeps earlier samples, and the file is created on the first write.
            writer = new FileWriter(file, true);
            String line = TextUtils.join(",", lines) + "\n";
            writer.write(line);
            Log.w("test", "add track " + line);
        } catch (IOException e) {
            // Write errors are printed and swallowed, so the caller is not told and the line is
            // not retried.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file even when the write fails.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
