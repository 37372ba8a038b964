/*
 * Checks which GPS fixes LocationTracker passes to the server while the driver is on line. setUp
 * grants fine location, opens the work screen and goes on line. The test then feeds fixes through
 * the shadow LocationManager and reads the driver's stored line back from the StubServer. Time
 * moves only by idling the main looper, so each gap between fixes is a real elapsed time for the
 * code under test.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The tracker's clock (it stamps each fix with System.currentTimeMillis) follows Robolectric's. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "ru.aldera.hivetaxidriverapp.utils.LocationTracker")
public class LocationTrackerTest {

    private StubServer server;
    private LocationManager locations;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        // Granted before the work screen opens, so anything there that starts location updates
        // already has the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityWork work = StandIn.work();
        StandIn.onLine(work);
        locations = (LocationManager) work.getSystemService(Context.LOCATION_SERVICE);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** A GPS fix after the given seconds. */
    private void fix(int afterSeconds, double lat, double lon, float accuracy) {
        // Idling advances the clock by the given seconds and runs every task that falls due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(afterSeconds));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(accuracy);
        // Stamped from the advanced clock so that the fix reads as current.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(l);
    }

    private String line() {
        // Driver 1001's stored track as JSON text. The checks compare it as a string, so key order
        // and number format matter.
        JsonArray line = JsonParser.parseString(server.driver(1001)).getAsJsonObject().getAsJsonArray("line");
        return String.valueOf(line);
    }

    @Test
    public void fixesOnShiftReachTheServerUnlessInaccurateNearOrTooFast() {
        fix(1, 55.76, 37.62, 5);
        // The first fix on shift is sent, since there is no earlier one to compare with.
        StandIn.await(() -> line().equals("[{\"lat\":55.76,\"lon\":37.62}]"));

        fix(2, 55.7603, 37.62, 5);      // 33 m within 10 s
        fix(2, 55.77, 37.62, 500);      // far, inaccurate
        fix(11, 55.7603, 37.62, 5);     // 33 m, 15 s after the last sent
        fix(2, 55.77, 37.62, 5);        // 1 km in 2 s
        fix(60, 55.78, 37.62, 5);
        // This fix comes 62 s after the last sent one and about 2.2 km from it, so it passes.
        // Waiting for it also gives every earlier fix its chance to arrive.
        StandIn.await(() -> line().endsWith("{\"lat\":55.78,\"lon\":37.62}]"));
        // Only the 33 m fix sent 15 s after the first one joins the line. The fixes that were too
        // close in time, inaccurate or too fast are all left out.
        assertEquals("[{\"lat\":55.76,\"lon\":37.62},{\"lat\":55.7603,\"lon\":37.62},{\"lat\":55.78,\"lon\":37.62}]", line());
    }
}
