/*
 * Robolectric end-to-end test that a completed ride's GPS track reaches the server: each test gets
 * a fresh StubServer, logs in and goes on line through StandIn, feeds simulated fixes through the
 * shadow LocationManager, submits an order, finishes it from the taximeter and finish screens,
 * then reads the rows the server stored for that order.
 */
package ru.aldera.hivetaxidriverapp.order;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.network.WSOrdersSubmit;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.network.models.WS_FreeRidePoint;
import ru.aldera.hivetaxidriverapp.network.models.WS_FreeRideRoute;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderWorkFinish;
import ru.aldera.hivetaxidriverapp.ui.order.FTaximeter;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackUploaderTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** A fix 33 m on from the last; fixes are stamped with the wall clock, so a second of it passes too. */
    private static void fix(LocationManager locations, double lat) {
        // Longitude and accuracy stay fixed, so only the latitude moves between fixes.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(37.6131);
        l.setAccuracy(5);
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(l);
        // Twenty seconds of looper time let any scheduled location handling run; the wall-clock
        // wait of over 1000 ms after it keeps each fix's stamp at least a second apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        long t = System.currentTimeMillis();
        StandIn.await(() -> System.currentTimeMillis() - t > 1000);
    }

    private static Fragment info(ActivityWork work) {
        return work.getSupportFragmentManager().findFragmentById(R.id.work_info_fragment_container);
    }

    @Test
    public void theRideTrackIsUploadedWhenTheOrderIsCompleted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityWork work = StandIn.work();
        StandIn.onLine(work);
        LocationManager locations = (LocationManager) work.getSystemService(Context.LOCATION_SERVICE);
        // This fix, at 55.7573, comes before the order, and the asserts below show it is not in
        // the uploaded track.
        fix(locations, 55.7573);
        // Point a has longitude 37.6131 and latitude 55.7576, the same as the next fix; point b
        // lies further off.
        WSOrdersSubmit.request(1, new ArrayList<Long>(), Arrays.asList(
                new WS_FreeRideRoute(new WS_FreeRidePoint("a", new WS_AddressPoint.GjPoint(37.6131, 55.7576))),
                new WS_FreeRideRoute(new WS_FreeRidePoint("b", new WS_AddressPoint.GjPoint(37.5977, 55.7517)))));
        StandIn.await(() -> info(work) instanceof FTaximeter);
        // The order's id is read from the first entry of copyFinishedList once the taximeter
        // shows.
        long id = ServiceLocator.getDriverStore().orderManager.copyFinishedList().get(0).id;
        fix(locations, 55.7576);
        fix(locations, 55.7579);
        fix(locations, 55.7582);

        // Finish on the taximeter, then the action button on the finish screen, which leads to the
        // upload awaited below.
        work.findViewById(R.id.tt_button_finish).performClick();
        StandIn.await(() -> info(work) instanceof FOrderWorkFinish);
        work.findViewById(R.id.owf_action_button).performClick();
        StandIn.await(() -> server.track(id) != null);
        // Each stored row begins with latitude then longitude; the first 15 characters hold both
        // at four decimals, as in 55.7576,37.6131.
        String[] rows = server.track(id).trim().split("\n");
        // Three rows, one per fix sent during the ride, the first at 55.7576 and the last at
        // 55.7582.
        assertEquals(3, rows.length);
        assertEquals("55.7576,37.6131", rows[0].substring(0, 15));
        assertEquals("55.7582,37.6131", rows[2].substring(0, 15));
    }
}
